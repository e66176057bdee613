// Stand-in for the game's native library (see README): keeps the game's side of GameUtilsJNI's
// native methods in plain fields. Tests and runs put one in place of GameUtilsJNI.instance.
package com.torrilix.extensionss;

public class NativeGameLibrary extends GameUtilsJNI {
    public int coins;
    public int boosters;
    public int adsFinished;

    @Override
    public void nativeAddBooster(int num) {
        boosters += num;
    }

    @Override
    public void nativeAddCoint(int amount) {
        coins += amount;
    }

    @Override
    public void onShowAdsFinished() {
        adsFinished++;
    }
}
