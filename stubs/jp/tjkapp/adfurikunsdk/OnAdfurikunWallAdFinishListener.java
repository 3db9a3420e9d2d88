// Stand-in for the Adfurikun ad SDK's wall ad listener.
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunWallAdFinishListener {
	void onAdfurikunWallAdClose();

	void onAdfurikunWallAdError(int errorCode);
}
