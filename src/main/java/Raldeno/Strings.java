/*
 * Reads a UTF-8 resource of key=value lines into a table when constructed, then looks texts up by
 * key.
 */
package Raldeno;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

public final class Strings {
   private final Hashtable texts = new Hashtable();

   public Strings(String path) {
      try {
         InputStreamReader reader = new InputStreamReader(Strings.class.getResourceAsStream(path), "UTF-8");
         StringBuffer line = new StringBuffer();
         int c;
         do {
            c = reader.read();
            // Characters collect until a newline or the end of the stream, so the last line is
            // kept even without a trailing newline.
            if(c != -1 && c != '\n') {
               line.append((char) c);
               continue;
            }
            String text = line.toString().trim();
            int split = text.indexOf('=');
            // Lines with no '=' or starting with one are skipped; a line A=b=c maps A to b=c, and
            // a repeated key keeps its last value.
            if(split > 0) {
               this.texts.put(text.substring(0, split), text.substring(split + 1));
            }
            line.setLength(0);
         } while(c != -1);
         reader.close();
      } catch(IOException e) {
         throw new RuntimeException(e.toString());
      }
   }

   public final String get(String key) {
      // Returns null for an unknown key.
      return (String) this.texts.get(key);
   }
}
