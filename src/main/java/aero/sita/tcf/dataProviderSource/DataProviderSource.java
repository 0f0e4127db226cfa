/*
 * Supplies TestNG data providers, each returning the Object[][] that DataUtil builds from one
 * named sheet of TestData.xlsx in the global data folder under the working directory. The
 * ComposeMessageAndManageContacts provider instead reads two sheets and hands both to DataUtil to
 * be combined. Tests pick a provider by the name in its annotation, not by the method name.
 */
package aero.sita.tcf.dataProviderSource;

import aero.sita.psetest.automation.selenium.constants.IGlobalConstants;
import aero.sita.psetest.automation.util.DataUtil;

import org.testng.annotations.DataProvider;

/**
 * Identifies the data provider and appropriate data objects.
 */
public class DataProviderSource {

   /**
    * Built once at class load from the user.dir property, so the workbook is resolved from the
    * directory the JVM started in; the file name is appended with no separator added, so the
    * folder constant must supply its own trailing one.
    */
   private static final String datatablepath=System.getProperty("user.dir")+IGlobalConstants.GLOBAL_DATA_FOLDER;
   @DataProvider(name = "TestData1")
    public static final Object[][] getData1() {
        return DataUtil.getMapDataFromSpreadSheet(datatablepath+"TestData.xlsx","LOGIN");

    }
    @DataProvider(name = "TestData2")
    public static final Object[][] getData2() {
        return DataUtil.getMapDataFromSpreadSheet(datatablepath+"TestData.xlsx","AdminEntry");

    }
    @DataProvider(name="TestData3")
    public static final Object[][] getData3()
    {
        return DataUtil.getMapDataFromSpreadSheet(datatablepath+"TestData.xlsx","TCFTab");
    }
    @DataProvider(name="TestData4")
    public static final Object[][] getData4()
    {
        return DataUtil.getMapDataFromSpreadSheet(datatablepath+"TestData.xlsx","TCFURL");
    }
    @DataProvider(name = "TestData5")
    public static final Object[][] getData5() {
        return DataUtil.getMapDataFromSpreadSheet(datatablepath+"TestData.xlsx","SWITCHUSER");

    }
    @DataProvider(name = "ManageContacts")
    public static final Object[][] getData6() {
        return DataUtil.getMapDataFromSpreadSheet(datatablepath+"TestData.xlsx","ManageContacts");
    }
    @DataProvider(name="ComposeMessage")
    public static final Object[][] getData7()
    {
        return DataUtil.getMapDataFromSpreadSheet(datatablepath+"TestData.xlsx","ComposeMessage");
    }
    @DataProvider(name="ComposeMessageAndManageContacts")
    public static final Object[][] getData8()
    {
    	// Each sheet is read in full by its own DataUtil call; ComposeMessage rows are passed
    	// first and ManageContacts rows second, so the combined result follows that argument
    	// order.
    	return DataUtil.getCombinedDataProviderData(DataUtil.getMapDataFromSpreadSheet(datatablepath+"TestData.xlsx","ComposeMessage"),DataUtil.getMapDataFromSpreadSheet(datatablepath+"TestData.xlsx","ManageContacts"));
    }
    @DataProvider(name = "TestData9")
    public static final Object[][] getData9(){
    	// Registered as TestData9, but the rows come from the TestDataValidation sheet.
    	return DataUtil.getMapDataFromSpreadSheet(datatablepath+"TestData.xlsx","TestDataValidation");
    }
}
