/*
 * load first sets the default name from the strings, then replaces it with the stored one when the
 * store exists. save creates the store on first use and writes or overwrites record 1. reset
 * deletes the whole store, so the next load falls back to the default. Any other record store
 * failure becomes an unchecked error.
 */
package Raldeno;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

// The championship's saved data: the player's name, in record 1 of an RMS store.
public final class SaveData {
   private static final String STORE = "Raldeno";

   public static void load() {
      EditPlayersScreen.playerName = Application.strings.get("EDIT_PLAYERS_DEFAULT_PLAYER");
      try {
         RecordStore store = RecordStore.openRecordStore(STORE, false);
         // RMS numbers records from 1, so this reads the first record that save added.
         EditPlayersScreen.playerName = new String(store.getRecord(1), "UTF-8");
         store.closeRecordStore();
      } catch(RecordStoreNotFoundException e) {
         // Nothing is saved yet.
      } catch(Exception e) {
         throw new RuntimeException(e.toString());
      }
   }

   public static void save() {
      try {
         RecordStore store = RecordStore.openRecordStore(STORE, true);
         byte[] data = EditPlayersScreen.playerName.getBytes("UTF-8");
         // An empty store gets its first record, numbered 1; after that the same record is
         // overwritten.
         if(store.getNumRecords() == 0) {
            store.addRecord(data, 0, data.length);
         } else {
            store.setRecord(1, data, 0, data.length);
         }
         store.closeRecordStore();
      } catch(Exception e) {
         throw new RuntimeException(e.toString());
      }
   }

   public static void reset() {
      try {
         RecordStore.deleteRecordStore(STORE);
      } catch(RecordStoreNotFoundException e) {
         // Nothing was saved.
      } catch(Exception e) {
         throw new RuntimeException(e.toString());
      }
   }
}
