/*
 * exportSingleTable posts onStart to the main looper, then a worker thread runs writeTable and
 * posts back either the file path or the thrown exception, so onStart reaches the listener before
 * the result. writeTable reads the table through a read-only cursor, writes the workbook to
 * exportPath, and closes workbook and database even when a step throws.
 */
package com.ajts.androidmads.library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for SQLite2Excel (com.ajts.androidmads.library.SQLiteToExcel, not served here): writes
 * one table of an app database to an .xls file with Apache POI HSSF. The sheet is named after the
 * table; row 0 holds the column names and each record follows as one row of text cells (an empty
 * cell for NULL), so every column keeps its place. The work runs on a background thread; the
 * listener is called on the main thread.
 */
public class SQLiteToExcel {

    public interface ExportListener {
        void onStart();

        void onCompleted(String filePath);

        void onError(Exception e);
    }

    private final Context context;
    private final String databaseName;
    private final String exportPath;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SQLiteToExcel(Context context, String databaseName, String exportPath) {
        this.context = context.getApplicationContext();
        this.databaseName = databaseName;
        this.exportPath = exportPath;
    }

    public void exportSingleTable(final String table, final String fileName, final ExportListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String filePath = writeTable(table, fileName);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onCompleted(filePath);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onError(e);
                        }
                    });
                }
            }
        }, "SQLiteToExcel").start();
    }

    private String writeTable(String table, String fileName) throws Exception {
        File file = new File(exportPath, fileName);
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                context.getDatabasePath(databaseName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        HSSFWorkbook workbook = new HSSFWorkbook();
        try {
            Cursor cursor = database.query(table, null, null, null, null, null, null);
            try {
                HSSFSheet sheet = workbook.createSheet(table);
                String[] columns = cursor.getColumnNames();
                HSSFRow header = sheet.createRow(0);
                for (int i = 0; i < columns.length; i++)
                    header.createCell(i).setCellValue(columns[i]);
                int rowNumber = 1;
                while (cursor.moveToNext()) {
                    HSSFRow row = sheet.createRow(rowNumber++);
                    for (int i = 0; i < columns.length; i++)
                        row.createCell(i).setCellValue(cursor.isNull(i) ? "" : cursor.getString(i));
                }
            } finally {
                cursor.close();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                workbook.write(out);
            } finally {
                out.close();
            }
        } finally {
            workbook.close();
            database.close();
        }
        return file.getPath();
    }
}
