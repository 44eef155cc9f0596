/*
 * Reads and deletes word and meaning pairs in an RMS record store, where each record holds two UTF
 * strings, word first. loadWords() fills three static parallel arrays of record ids, words and
 * meanings in enumeration order. deleteWord() rebuilds the same arrays while removing records
 * whose word matches. The reading and deleting methods open the store by name, work through the
 * shared rs field, and close it in a finally block through closeStore().
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class WordStore {

    /**
     * Reassigned by each open, and closeStore() closes the store this field holds at that moment.
     */
    RecordStore rs;
    String storeName = "Wacky_Slang";
    /**
     * Index i of words, meanings and recordIds describes one record. All three stay null until
     * loadWords() or deleteWord() runs.
     */
    public static String[] words;
    public static String[] meanings;
    private static int[] recordIds;

    public WordStore() {
        try {
            // Opened to create the store if it is missing, then closed again: each method below
            // opens it for itself.
            rs = RecordStore.openRecordStore(storeName, true);
            rs.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in Open RecordStore.");
        }
    }

    /**
     * Replaces the static arrays with the store's current contents. On an empty store the arrays
     * have length 0, and on a read error the later slots stay null.
     */
    public void loadWords() {
        try {
            rs = RecordStore.openRecordStore(storeName, true);
            // The null filter and comparator take every record in the store's own order, and
            // keepUpdated true lets the enumeration follow later changes to the store.
            RecordEnumeration re = rs.enumerateRecords(null, null, true);

            int len;
            // The arrays are sized from the record count read before the loop, which matches the
            // number the enumeration yields if nothing changes the store in between.
            len = countRecords();
            meanings = null;
            words = null;
            recordIds = null;
            recordIds = new int[len];
            words = new String[len];
            meanings = new String[len];
            int id, i = 0;



            while (re.hasNextElement()) {
                id = re.nextRecordId();
                ByteArrayInputStream bais;
                DataInputStream dis;
                // A record that does not hold two readUTF strings throws, which ends the loop and
                // leaves the remaining slots null.
                bais = new ByteArrayInputStream(rs.getRecord(id));
                dis = new DataInputStream(bais);

                recordIds[i] = id;
                words[i] = dis.readUTF();
                meanings[i] = dis.readUTF();

                System.out.println(words[i]);
                System.out.println(meanings[i]);
                i++;
            }
            // Frees the enumeration's resources. If the loop throws, this is skipped, but the
            // finally still closes the store.
            re.destroy();
        } catch (Exception e) {
            System.out.println("Exception in reading record into RMS." + e);
        } finally {
            // Each open in this class is paired with a close, whether or not the method failed.
            closeStore();
        }
    }

    /*=== Delete a record by its id ===*/
    private void deleteRecordById(int recId) {
        try {
            rs = RecordStore.openRecordStore(storeName, true);
            RecordEnumeration re = rs.enumerateRecords(null, null, true);
            // Every record whose id equals recId is deleted. Record ids are unique within a store,
            // so at most one matches.
            int len = re.numRecords();
            if (len > 0) {
                while (re.hasNextElement()) {
                    int id = re.nextRecordId();
                    if (recId == id) {
                        rs.deleteRecord(id);
                    }
                }
            }
            re.destroy();
        } catch (Exception e) {
            System.out.println("Exception in deleting record into RMS.");
        } finally {
            closeStore();
        }
    }

    /**
     * Re-reads every record into the static arrays and deletes each record whose word equals text
     * exactly, so duplicate words are all removed. The deleted words still appear in the rebuilt
     * arrays.
     */
    public void deleteWord(String text) {
        try {
            rs = RecordStore.openRecordStore(storeName, true);
            RecordEnumeration re = rs.enumerateRecords(null, null, true);
            int len;
            len = countRecords();
            meanings = null;
            words = null;
            recordIds = null;
            recordIds = new int[len];
            words = new String[len];
            meanings = new String[len];
            int id, i = 0;



            while (re.hasNextElement()) {
                id = re.nextRecordId();
                ByteArrayInputStream bais;
                DataInputStream dis;
                bais = new ByteArrayInputStream(rs.getRecord(id));
                dis = new DataInputStream(bais);

                recordIds[i] = id;
                words[i] = dis.readUTF();
                meanings[i] = dis.readUTF();

                // The comparison with equals() is case-sensitive, so "Cool" does not match "cool".
                if (words[i].equals(text)) {
                    // deleteRecordById() opens the store by name again and enumerates it again to
                    // find this id.
                    deleteRecordById(recordIds[i]);
                }

                i++;
            }
            re.destroy();
        } catch (Exception e) {
            System.out.println("Exception in reading record into RMS." + e);
        } finally {
            closeStore();
        }
    }

    /**
     * Closes the open that the calling method made, whether or not it ended in an exception.
     */
    void closeStore() {
        try {
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /*=== Get total number of records stored ===*/
    private int countRecords() {
        // Returns 0 if rs cannot report a count, for example when it is not open. loadWords() then
        // builds empty arrays, so this must be called while rs is open.
        int len = 0;

        try {
            len = rs.getNumRecords();
        } catch (Exception e) {
        }
        return len;
    }
}
