/*
 * Receives the reply to the ad-click request sent by BondsService.loadLocationInfo and only prints
 * whether it succeeded; the response text is ignored.
 */
package app.ui;

final class AddClickCallback implements ApiClient.TextCallback {
   final BondsService owner;

   AddClickCallback(BondsService owner) {
      this.owner = owner;
   }

   @Override
   public final void onText(String text) {
      System.out.println("addUserAdClick onSuccess");
   }

   @Override
   public final void onTextError(Throwable err, String message) {
      System.out.println("addUserAdClick onFailure");
   }
}
