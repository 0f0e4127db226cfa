/*
 * Shared part of the two portal stand-ins, registry.html and messaging.html: plain stand-ins of the
 * registry portal and of the messaging portal for the browser tests, opened as file: URLs with no
 * server. Users come from seed.js; what the jobs change is kept in the browser's localStorage.
 */
var Portal = {
    esc: text => String(text).replace(/[&<>"']/g, c => '&#' + c.charCodeAt(0) + ';'),
    error: text => text ? '<p class="error">' + Portal.esc(text) + '</p>' : '',
    user: loginId => SEED.users.find(u => u.loginId === loginId),
    entity: code => SEED.entities.find(e => e.code === code),
    stored: (key, fallback) => localStorage.getItem(key) === null ? fallback : JSON.parse(localStorage.getItem(key)),
    store: (key, value) => localStorage.setItem(key, JSON.stringify(value)),
    hasAccess: user => user.access || Portal.stored('access.' + user.loginId, false),

    /** Puts the html into el; a click on an element that clicks names by its id calls that function. */
    show: (el, html, clicks) => {
        el.innerHTML = html;
        Object.keys(clicks || {}).forEach(id => {
            const target = el.querySelector('#' + CSS.escape(id));
            if (target) {
                target.onclick = clicks[id];
            }
        });
    },
    value: (el, id) => el.querySelector('#' + CSS.escape(id)).value,

    /** The user ID, then the password and the code of the challenge; done(user) after the code. */
    login: (el, done) => {
        const step = error => Portal.show(el, '<h2>Log in</h2>' + Portal.error(error)
            + '<p>User ID <input id="userId"></p><button type="button" id="userIdNext"><span>Next</span></button>', {
            userIdNext: () => {
                const user = Portal.user(Portal.value(el, 'userId').trim());
                user ? Portal.challenge(el, user, () => done(user)) : step('Unknown user ID.');
            }
        });
        step();
    },

    /** Asks the user's password, then the code, in the same input; done() when both match. */
    challenge: (el, user, done) => {
        const ask = (label, key, next, error) => Portal.show(el, '<h2>' + label + '</h2>' + Portal.error(error)
            + '<p><input id="otp" type="password"></p><button type="button" id="app-challengescreen-submit">Submit</button>', {
            'app-challengescreen-submit': () => Portal.value(el, 'otp') === user[key]
                ? next() : ask(label, key, next, 'The ' + label.toLowerCase() + ' is wrong.')
        });
        ask('Password', 'passwd', () => ask('Code', 'otp', done));
    }
};
