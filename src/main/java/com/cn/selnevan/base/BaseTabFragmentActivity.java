/*
 * Swaps fragments in the R.id.content container. showFragment replaces whatever is there, while
 * switchFragment hides the old fragment and adds or shows the target, keeping both alive and
 * recording the target in currentFragment.
 */
package com.cn.selnevan.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cn.selnevan.R;

public class BaseTabFragmentActivity extends BaseFragmentActivity {
	public Fragment currentFragment;
	
    public final void showFragment(Fragment fragment) {
		if (!isFinishing()) {
			getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
		}
	}

	public final void switchFragment(Fragment oldFragment,Fragment targetFragment) {
		if (!isFinishing() && oldFragment != targetFragment) {
			currentFragment = targetFragment;
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction f = fm.beginTransaction();
			if (!targetFragment.isAdded()) {
				// commitAllowingStateLoss lets the switch go through even after the activity has
				// saved its state.
				f.hide(oldFragment).add(R.id.content, targetFragment).commitAllowingStateLoss();
			} else {
				f.hide(oldFragment).show(targetFragment).commitAllowingStateLoss();				
			}
		}
	}
}
