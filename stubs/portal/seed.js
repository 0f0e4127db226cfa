/*
 * Seed of the two portal stand-ins (registry.html and messaging.html): their users, each user's
 * accounts, and the entities with the allow list each starts with. Made-up test data.
 */
var SEED = {
    entities: [
        {code: 'NAF01', name: 'Northwind Aviation Finance', country: 'Ireland', allow: ['BAL03', 'CTB04']},
        {code: 'HLL02', name: 'Harbour Leasing Ltd', country: 'Netherlands', allow: ['CTB04']},
        {code: 'BAL03', name: 'Bluebird Air Lessors', country: 'Canada', allow: []},
        {code: 'CTB04', name: 'Cedar Trust Bank', country: 'Switzerland', allow: ['NAF01']}
    ],
    // access: may use the messaging portal from the start; credit: pays from a credit account;
    // details: personal details are on file, so an application skips them.
    users: [
        {loginId: 'alice.credit', passwd: 'Alice#2026', otp: '411502', name: 'Alice Moreau', access: false,
            credit: {pin: '4321'}, details: true, accounts: [{entity: 'NAF01', role: 'Administrator'}]},
        {loginId: 'bruno.card', passwd: 'Bruno#2026', otp: '522613', name: 'Bruno Keller', access: false,
            details: true, accounts: [{entity: 'HLL02', role: 'User'}]},
        {loginId: 'carla.applicant', passwd: 'Carla#2026', otp: '633724', name: 'Carla Mendes', access: false,
            details: false, accounts: []},
        {loginId: 'dora.messages', passwd: 'Dora#2026', otp: '744835', name: 'Dora Lindqvist', access: true,
            details: true, accounts: [{entity: 'NAF01', role: 'User'}]},
        {loginId: 'emil.switch', passwd: 'Emil#2026', otp: '855946', name: 'Emil Novak', access: true,
            details: true, accounts: [{entity: 'HLL02', role: 'User'}, {entity: 'BAL03', role: 'Administrator'}]}
    ]
};
