/*
 * Runs testng.xml as a nested TestNG run before its own tests, after pointing the portal URLs at
 * local HTML files through system properties. A listener collects each job's results under its
 * class and method name. The same listener also swaps one method's data provider and marks billing
 * as paid in the browser after AccessTCF's setUp. Each @Test only reads the collected results: a
 * job passes when it ran at least once and every run, one per data row, succeeded.
 */
package aero.sita.tcf.testcases;

import aero.sita.psetest.automation.base.TestBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openqa.selenium.JavascriptExecutor;
import org.testng.Assert;
import org.testng.IAnnotationTransformer;
import org.testng.IInvokedMethod;
import org.testng.IInvokedMethodListener;
import org.testng.ITestListener;
import org.testng.ITestResult;
import org.testng.TestNG;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.ITestAnnotation;
import org.testng.annotations.Test;

/**
 * Runs the suite of testng.xml once on the portals' stand-ins in stubs/portal, with the registry's
 * payments set to paid, and checks each job's result.
 */
public class SuiteJobsTest {

    /**
     * Keyed like "AccessTCF.loginTest", each list holding one result per invocation; it is static
     * so the static nested listener can fill it.
     */
    private static final Map<String, List<ITestResult>> RESULTS = new HashMap<>();

    @BeforeClass
    public void runTheSuiteOnTheStandIns() {
        // Both properties are set before testng.run(), so they are in place for any suite code
        // that reads them.
        System.setProperty("portalUrl", Paths.get("stubs/portal/registry.html").toAbsolutePath().toUri().toString());
        System.setProperty("tcfUrl", Paths.get("stubs/portal/messaging.html").toAbsolutePath().toUri().toString());
        // The false argument turns off TestNG's default listeners, so the nested run adds no
        // default reports; its output goes to a folder of its own.
        TestNG testng = new TestNG(false);
        testng.setTestSuites(List.of("testng.xml"));
        testng.setOutputDirectory("target/suite-on-stand-ins");
        // The listener is added before run, so the transformer sees each annotation as the suite's
        // classes are read.
        testng.addListener(new Listener());
        testng.run();
    }

    private static final class Listener implements IAnnotationTransformer, IInvokedMethodListener, ITestListener {

        /**
         * AccessTCFPortal.loginTestWithoutAccess wants a user without access, which the TCFURL
         * sheet does not hold (TCFFlowTests needs one with access): it reads AdminEntry's instead.
         */
        @Override
        @SuppressWarnings("rawtypes")
        public void transform(ITestAnnotation annotation, Class testClass, Constructor constructor, Method method) {
            // method is null for annotations on a class or constructor; checking the declaring
            // class leaves TCFFlowTests' method of the same name untouched.
            if (method != null && method.getDeclaringClass() == AccessTCFPortal.class
                    && method.getName().equals("loginTestWithoutAccess")) {
                annotation.setDataProvider("TestData2");
            }
        }

        /** Sets the billing stand-in to paid once AccessTCF has opened the registry portal. */
        @Override
        public void afterInvocation(IInvokedMethod method, ITestResult result) {
            // Called after every configuration and test method; only AccessTCF's setUp matches,
            // and the flag goes into the localStorage of that instance's browser.
            if (result.getInstance() instanceof AccessTCF && method.getTestMethod().getMethodName().equals("setUp")) {
                ((JavascriptExecutor) ((TestBase) result.getInstance()).getDriver())
                        .executeScript("localStorage.setItem('billing.paid', 'yes')");
            }
        }

        @Override
        public void onTestSuccess(ITestResult result) {
            record(result);
        }

        @Override
        public void onTestFailure(ITestResult result) {
            record(result);
        }

        @Override
        public void onTestSkipped(ITestResult result) {
            record(result);
        }

        /**
         * Success, failure and skip all record the result, so a skipped run shows up with its
         * status instead of looking as if the job never ran.
         */
        private static void record(ITestResult result) {
            RESULTS.computeIfAbsent(result.getTestClass().getRealClass().getSimpleName() + "." + result.getName(),
                    key -> new ArrayList<>()).add(result);
        }
    }

    /** Every run of the job, one a row of its data, passed. */
    private static void assertPassed(Class<?> suiteClass, String job) {
        // A job that never ran has no key and gets an empty list, so the next assertion reports it
        // as not run rather than passing with nothing checked.
        List<ITestResult> results = RESULTS.getOrDefault(suiteClass.getSimpleName() + "." + job, List.of());
        Assert.assertFalse(results.isEmpty(), job + " did not run");
        for (ITestResult result : results) {
            // The message carries the run's throwable, so a failing job shows its cause.
            Assert.assertEquals(result.getStatus(), ITestResult.SUCCESS, job + ": " + result.getThrowable());
        }
    }

    @Test
    public void registryUsersBuyMessagingAccess() {
        assertPassed(AccessTCF.class, "loginTest");
    }

    @Test
    public void registryUsersWithAccessOpenTheMessagingPortal() {
        assertPassed(AccessTCF.class, "loginTestWithRights");
    }

    @Test
    public void aUserAppliesToAdministerANewEntity() {
        assertPassed(AccessTCF.class, "test");
    }

    @Test
    public void aUserWithoutAccessIsRefused() {
        assertPassed(AccessTCFPortal.class, "loginTestWithoutAccess");
    }

    @Test
    public void aUserWithAccessChoosesAnAccountAndLogsOut() {
        assertPassed(AccessTCFPortal.class, "loginTestWithAccess");
    }

    @Test
    public void theHeaderShowsTheUserAndTheEntity() {
        assertPassed(AccessTCFPortal.class, "userNameAndEntityNameValidation");
    }

    @Test
    public void aUserSwitchesToTheSecondAccount() {
        assertPassed(AccessTCFPortal.class, "switchUser");
    }

    @Test
    public void aUserStaysOnTheChosenAccount() {
        assertPassed(AccessTCFPortal.class, "testingOnly");
    }

    @Test
    public void aUserLandsInTheInbox() {
        // TCFFlowTests has its own loginTestWithoutAccess, kept apart from AccessTCFPortal's by
        // the class part of the key.
        assertPassed(TCFFlowTests.class, "loginTestWithoutAccess");
    }

    @Test
    public void anEntityLeavesAndRejoinsTheAllowList() {
        assertPassed(TCFFlowTests.class, "accessManageContacts");
    }

    @Test
    public void aSentMessageIsInSentItems() {
        assertPassed(TCFFlowTests.class, "composeMessage");
    }

    @Test
    public void onlyEntitiesInTheAllowListCanBeWrittenTo() {
        assertPassed(TCFFlowTests.class, "validateComposeMessageBasedOnManageContacts");
    }
}
