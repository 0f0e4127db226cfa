/*
 * Checks the data providers against the workbook they read. Each of the eight providers must give
 * one row per data row of its sheet. Each row holds a single map keyed by the heading row's text,
 * with each value being the cell as the sheet shows it. A second test checks that getData8 is
 * every pairing of a getData7 row with a getData6 row, the two maps merged.
 */
package aero.sita.tcf.dataProviderSource;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.testng.Assert;
import org.testng.annotations.Test;

public class DataProviderSourceTest {

    @Test
    public void eachProviderGivesAMapPerRowOfItsSheet() throws Exception {
        Map<String, Object[][]> bySheet = new LinkedHashMap<>();
        bySheet.put("LOGIN", DataProviderSource.getData1());
        bySheet.put("AdminEntry", DataProviderSource.getData2());
        bySheet.put("TCFTab", DataProviderSource.getData3());
        bySheet.put("TCFURL", DataProviderSource.getData4());
        bySheet.put("SWITCHUSER", DataProviderSource.getData5());
        bySheet.put("ManageContacts", DataProviderSource.getData6());
        bySheet.put("ComposeMessage", DataProviderSource.getData7());
        bySheet.put("TestDataValidation", DataProviderSource.getData9());
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(new File("src/test/resources/data/TestData.xlsx"), null, true)) {
            bySheet.forEach((name, rows) -> {
                Sheet sheet = workbook.getSheet(name);
                // getLastRowNum is zero-based and row 0 holds the headings, so a heading row plus
                // three data rows gives 3, the count of provider rows expected.
                Assert.assertEquals(rows.length, sheet.getLastRowNum(), name);
                for (int r = 0; r < rows.length; r++) {
                    for (Cell heading : sheet.getRow(0)) {
                        // Provider row r matches sheet row r + 1, past the headings; each
                        // heading's text is looked up as a key in the map held in that row's only
                        // column.
                        Assert.assertEquals(((Map<?, ?>) rows[r][0]).get(formatter.formatCellValue(heading)),
                                formatter.formatCellValue(sheet.getRow(r + 1).getCell(heading.getColumnIndex())), name);
                    }
                }
            });
        }
    }

    @Test
    public void composeMessageAndManageContactsMergesEachComposeRowWithEachContactsRow() {
        Object[][] compose = DataProviderSource.getData7();
        Object[][] contacts = DataProviderSource.getData6();
        Object[][] combined = DataProviderSource.getData8();
        Assert.assertEquals(combined.length, compose.length * contacts.length);
        for (int i = 0; i < compose.length; i++) {
            for (int j = 0; j < contacts.length; j++) {
                // The contacts map is put in last, so on a shared heading the expected map keeps
                // the contacts row's value.
                Map<Object, Object> expected = new HashMap<>((Map<?, ?>) compose[i][0]);
                expected.putAll((Map<?, ?>) contacts[j][0]);
                // Rows are expected compose-major: with 2 contacts rows, compose row 1 paired with
                // contacts row 0 sits at index 1 * 2 + 0 = 2.
                Assert.assertEquals(combined[i * contacts.length + j][0], expected);
            }
        }
    }
}
