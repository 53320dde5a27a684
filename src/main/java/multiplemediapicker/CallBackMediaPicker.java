package multiplemediapicker;

/**
 * Told what MediaPicker.PickMedia picked: the paths of the copies in the app's cache, the
 * original file names in the same order, and whether several could be chosen.
 */
public interface CallBackMediaPicker {

    void onPick(String[] paths, String[] names, boolean multiple);
}
