/*
 * Ticks ScoreSuccessDialog's countdown once per second and shows the remaining count on the close
 * button. At zero it hands off to the handler's message 0.
 */
package app.ui;

final class CountdownTask2 implements Runnable {
    final ScoreSuccessDialog owner;

    CountdownTask2(ScoreSuccessDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.countdown > 0) {
            // With countdown 5, the label shows 5, 4, 3, 2 and 1 over five runs, and the sixth
            // run, about five seconds in, sends the finish message.
            owner.cancelTv.setText("关闭" + "(" + owner.countdown + ")");
            owner.countdown--;
            owner.handler.postDelayed(owner.countdownTask, 1000);
        } else {
            owner.handler.sendEmptyMessage(0);
        }
    }
}
