package zentemex.ad.sdk.android.openx.tablet;

/**
 * MasAdリスナークラスです。
 * <p>
 * このクラスを継承して、広告表示のイベントを取得します。
 * </p>
 */
public abstract class MasAdTabletListener {
	
	/**
	 * <p>初回広告読み込みに成功した時のイベントです。</p>
	 */
	public abstract void onReceiveAd();
	
	/**
	 * <p>初回広告読み込みに失敗した時のイベントです。</p>
	 */
	public abstract void onFailedToReceiveAd();
	
	/**
	 * <p>二回目以降の広告リフレッシュの広告読み込みに成功した時のイベントです。</p>
	 */
	public abstract void onReceiveRefreshedAd();
	
	/**
	 * <p>二回目以降の広告リフレッシュの広告読み込みに失敗した時のイベントです。</p>
	 */
	public abstract void onFailedToReceiveRefreshedAd();
	
	/**
	 * <p>動画広告が開始した時のイベントです。</p>
	 */
	public void onVideoPlayerStart() {}
	
	/**
	 * <p>動画広告が終了した時のイベントです。</p>
	 */
	public void onVideoPlayerEnd(){}
	
	/**
	 * <p>広告タップ後にWebView画面でコンテンツを表示していることを示すイベントです。</p>
	 */
	public abstract void onInternalBrowserOpen();	

	/**
	 * <p>広告タップ後に表示したWebView画面が閉じられたことを示すイベントです。</p>
	 */
	public abstract void onInternalBrowserClose();		
	
}
