/*
 * Reads and deletes records in an RMS store, where each record holds two UTF strings, a name and
 * then a value. loadRecords and removeByName both refill three static parallel arrays of ids,
 * names and values in enumeration order. removeByName also deletes every record whose name
 * matches. Each of these opens the store at its start with create set and closes it in a finally
 * through closeStore.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class RecordStoreManager {

    RecordStore recordStore;
    String recordStoreName;
    /**
     * recordNames, recordValues and recordIds share one index per record, and both loaders replace
     * all three together.
     */
    public static String[] recordValues;
    public static String[] recordNames;
    private static int[] recordIds;


    /**
     * A failed open is only logged. Each method reopens the store itself, so later calls do not
     * depend on this open.
     */
    public RecordStoreManager() {
        this.recordStoreName = "Wacky_Slang";
        try {
            this.recordStore = RecordStore.openRecordStore(this.recordStoreName, true);
        } catch (Exception e) {
            System.out.println("Exception in Open RecordStore.");
        }

    }

    /**
     * Reopens the store and sizes fresh arrays from the record count before enumerating, then
     * fills them in enumeration order. Any exception is only logged, which can leave the arrays
     * partly filled; the store is closed either way.
     */
    public final void loadRecords() {
        int index = 0;
        try {
            this.recordStore = RecordStore.openRecordStore(this.recordStoreName, true);
            // keepUpdated is true, so the enumeration follows changes made to the store while it
            // is being walked.
            RecordEnumeration enumeration = this.recordStore.enumerateRecords(null, null, true);
            int recordCount = this.getRecordCount();
            recordValues = null;
            recordNames = null;
            recordIds = null;
            recordIds = new int[recordCount];
            recordNames = new String[recordCount];
            recordValues = new String[recordCount];

            while (enumeration.hasNextElement()) {
                int id = enumeration.nextRecordId();
                // Each record must be a name followed by a value, both in readUTF format. A
                // shorter record throws, which stops the load at that index.
                ByteArrayInputStream bais = new ByteArrayInputStream(this.recordStore.getRecord(id));
                DataInputStream dis = new DataInputStream(bais);
                recordIds[index] = id;
                recordNames[index] = dis.readUTF();
                recordValues[index] = dis.readUTF();
                System.out.println(recordNames[index]);
                System.out.println(recordValues[index]);
                ++index;
            }

            enumeration.destroy();
        } catch (Exception e) {
            System.out.println("Exception in reading record into RMS." + e);
        } finally {
            closeStore();
        }

    }

    /**
     * Walks every id and deletes the record equal to id. Record ids are unique, so at most one
     * record is removed.
     */
    private void deleteRecord(int id) {
        try {
            this.recordStore = RecordStore.openRecordStore(this.recordStoreName, true);
            RecordEnumeration enumeration = this.recordStore.enumerateRecords(null, null, true);
            if (enumeration.numRecords() > 0) {

                while (enumeration.hasNextElement()) {
                    int currentId = enumeration.nextRecordId();
                    if (id == currentId) {
                        this.recordStore.deleteRecord(currentId);
                    }
                }
            }

            enumeration.destroy();
        } catch (Exception e) {
            System.out.println("Exception in deleting record into RMS.");
        } finally {
            closeStore();
        }

    }

    /**
     * Deletes every record whose name equals targetName, not just the first. The arrays keep all
     * records read, deleted ones included. For example, names A, B, A with target A delete two
     * records and leave A, B, A in recordNames.
     */
    public final void removeByName(String targetName) {
        int index = 0;
        try {
            this.recordStore = RecordStore.openRecordStore(this.recordStoreName, true);
            RecordEnumeration enumeration = this.recordStore.enumerateRecords(null, null, true);
            int recordCount = this.getRecordCount();
            recordValues = null;
            recordNames = null;
            recordIds = null;
            recordIds = new int[recordCount];
            recordNames = new String[recordCount];
            recordValues = new String[recordCount];

            while (enumeration.hasNextElement()) {
                int id = enumeration.nextRecordId();
                ByteArrayInputStream bais = new ByteArrayInputStream(this.recordStore.getRecord(id));
                DataInputStream dis = new DataInputStream(bais);
                recordIds[index] = id;
                recordNames[index] = dis.readUTF();
                recordValues[index] = dis.readUTF();
                if (recordNames[index].equals(targetName)) {
                    // deleteRecord opens and closes the same store once more. RMS counts opens, so
                    // the store this loop reads stays open until the finally below.
                    this.deleteRecord(recordIds[index]);
                }

                ++index;
            }

            enumeration.destroy();
        } catch (Exception e) {
            System.out.println("Exception in reading record into RMS." + e);
        } finally {
            closeStore();
        }

    }

    /**
     * Closes the open that the calling method made, whether or not it ended in an exception.
     */
    final void closeStore() {
        // Errors are swallowed, including the case where recordStore is null because no open
        // succeeded.
        try {
            this.recordStore.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 if getNumRecords throws.
     */
    private int getRecordCount() {
        int count = 0;
        try {
            count = this.recordStore.getNumRecords();
        } catch (Exception e) {
        }

        return count;
    }
}
