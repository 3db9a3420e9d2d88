// Stand-in for the Adfurikun ad SDK's interstitial listener.
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunIntersAdFinishListener {
	void onAdfurikunIntersAdClose(int position);

	void onAdfurikunIntersAdCustomClose(int position);

	void onAdfurikunIntersAdError(int position, int errorCode);

	void onAdfurikunIntersAdMaxEnd(int position);

	void onAdfurikunIntersAdSkip(int position);
}
