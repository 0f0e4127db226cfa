/*
 * Stand-in for the test framework's constants (the framework is outside code that no registry
 * serves): only the member that this project reads.
 */
package aero.sita.psetest.automation.selenium.constants;

import java.io.File;

public interface IGlobalConstants {

    /** The test data folder under the working directory, ending in a separator. */
    String GLOBAL_DATA_FOLDER = File.separator + "src" + File.separator + "test" + File.separator + "resources"
            + File.separator + "data" + File.separator;
}
