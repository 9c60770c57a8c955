/*
 * Handles the home data response. Valid text is saved to a test file and parsed for adverts.
 * Afterwards, whether or not the text was valid, and also on error, message 200111 goes to the
 * news handler.
 */
package app.ui;

public final class HomeDataCallback implements ApiClient.TextCallback {
  public HomeDataCallback(HomePanel homePanel) {
    this.parent = homePanel;
  }

  public final void onText(String text) {
    if (StringUtils.isValid(text)) {
      AppUtils.writeTestFile(parent.activity, text);
      parent.loadAdverts(text);
    }
    parent.newsHandler.sendEmptyMessage(200111);
  }

  public final void onTextError(Throwable error, String message) {
    parent.newsHandler.sendEmptyMessage(200111);
  }

  final HomePanel parent;
}
