/*
 * Deletes the given file once the request returns any text, ignoring both the text and the result
 * of delete; on error the file is left in place.
 */
package app.ui;

import java.io.File;

public final class DeleteFileCallback implements ApiClient.TextCallback {
   final BondsService owner;
   private final File file;

   public DeleteFileCallback(BondsService owner, File file) {
      this.owner = owner;
      this.file = file;
   }

   @Override
   public final void onText(String text) {
      this.file.delete();
   }

   @Override
   public final void onTextError(Throwable error, String content) {
   }
}
