// Stand-in for the option-dialog step of the Alipay SDK's pay client (absent from app.ui): it holds
// the PayClient and the two options that FirstOptionClickListener and SecondOptionClickListener pick.
package app.ui;

final class OptionDialogTask {
    final PayClient client;
    final String firstOption;
    final String secondOption;

    OptionDialogTask(PayClient client, String firstOption, String secondOption) {
        this.client = client;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }
}
