/*
 * Greedy word wrapping that measures with BaseScreen.textWidth, so the fonts must be set up first;
 * every separator forces a line break.
 */
package Raldeno;

import java.util.Vector;

public final class TextWrapper {
   // Splits the text at each separator, then at spaces, so that no line is wider than width.
   public static Vector wrap(String text, String separator, int width, int font) {
      Vector lines = new Vector();
      int start = 0;
      while(true) {
         int end = text.indexOf(separator, start);
         String part = end < 0 ? text.substring(start) : text.substring(start, end);
         String line = "";
         int from = 0;
         // from moves one past the end of the last word, so the final word, or an empty part, is
         // still added.
         while(from <= part.length()) {
            int space = part.indexOf(' ', from);
            if(space < 0) {
               space = part.length();
            }
            String word = part.substring(from, space);
            String joined = line.length() == 0 ? word : line + " " + word;
            // A break happens only when the line already holds text, so a single word wider than
            // width still gets a line of its own.
            if(line.length() > 0 && BaseScreen.textWidth(joined, font) > width) {
               lines.addElement(line);
               joined = word;
            }
            line = joined;
            from = space + 1;
         }
         // Each part adds at least one line, even an empty part between two separators.
         lines.addElement(line);
         if(end < 0) {
            return lines;
         }
         start = end + separator.length();
      }
   }
}
