/*
 * Stand-in for the test framework's data reader (the framework is outside code that no registry
 * serves): reads a sheet of a workbook with Apache POI.
 */
package aero.sita.psetest.automation.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public final class DataUtil {

    private DataUtil() {
    }

    /**
     * One {Map} per data row of the sheet, keyed by the first row's headings, each value the cell
     * as the sheet shows it.
     */
    public static Object[][] getMapDataFromSpreadSheet(String path, String sheetName) {
        try (Workbook workbook = WorkbookFactory.create(new File(path), null, true)) {
            Sheet sheet = workbook.getSheet(sheetName);
            if (sheet == null) {
                throw new IllegalArgumentException("No sheet " + sheetName + " in " + path);
            }
            DataFormatter formatter = new DataFormatter();
            Row header = sheet.getRow(0);
            List<Object[]> rows = new ArrayList<>();
            for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null) {
                    continue;
                }
                Map<String, String> map = new LinkedHashMap<>();
                for (int c = 0; c < header.getLastCellNum(); c++) {
                    map.put(formatter.formatCellValue(header.getCell(c)), formatter.formatCellValue(row.getCell(c)));
                }
                rows.add(new Object[] {map});
            }
            return rows.toArray(new Object[0][]);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One row for each pair of a row of the first and a row of the second, the two maps merged. */
    @SuppressWarnings("unchecked")
    public static Object[][] getCombinedDataProviderData(Object[][] first, Object[][] second) {
        List<Object[]> rows = new ArrayList<>();
        for (Object[] a : first) {
            for (Object[] b : second) {
                Map<String, String> map = new LinkedHashMap<>((Map<String, String>) a[0]);
                map.putAll((Map<String, String>) b[0]);
                rows.add(new Object[] {map});
            }
        }
        return rows.toArray(new Object[0][]);
    }
}
