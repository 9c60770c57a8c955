/*
 * Holds a two-argument registerViewForInteraction call: it keeps the view and the list and, when
 * run, calls the owning ad again, which invokes directly once bound or queues the call again.
 */
package app.ui;

import android.view.View;

import java.util.List;

final class RegisterViewListTask extends SdkCoreLoader.SdkTask {

    final ReflectiveNativeAd owner;
    private final View view;
    private final List viewList;

    RegisterViewListTask(ReflectiveNativeAd owner, String aString, View view, List list) {
        super(aString);
        this.owner = owner;
        this.view = view;
        viewList = list;
    }

    @Override
    public final void run() {
        owner.registerViewForInteraction(view, viewList);
    }
}
