/*
 * Defines the callback interface that an ad event source calls through Android's Binder machinery,
 * since it extends IInterface. Each method reports one ad event: loading, failures given as a
 * code, a message or a zze value, opening, closing, impressions, clicks, swipes, leaving the app,
 * video start, play, pause, end and mute, app events, metadata and rewards. Every method declares
 * RemoteException because a call may cross a process boundary.
 */
package garteto;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface AdListenerBinder extends IInterface {
    void onAdLoaded() throws RemoteException;

    void onAdFailedCode(int errorCode) throws RemoteException;

    void onAdOpenedUrl(String url) throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdLoadError(zze adError) throws RemoteException;

    void onAdErrorWithMessage(int errorCode, String error) throws RemoteException;

    void onAdError(zze adError) throws RemoteException;

    void onAdEvent(String name, String info) throws RemoteException;

    void onAdImpression() throws RemoteException;

    void onAppEvent(AdApp adApp, String event) throws RemoteException;

    void onVideoStart() throws RemoteException;

    void onVideoPlay() throws RemoteException;

    void onVideoPause() throws RemoteException;

    void onVideoEnd() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;

    void onAdErrorCode(int errorCode) throws RemoteException;

    void onAdSwiped() throws RemoteException;

    void onVideoMute() throws RemoteException;

    void onAdMetadata(AdMetadata adMetadataParcel) throws RemoteException;

    void onAdRewardReceived(AdReward adRewardedParcel) throws RemoteException;

}
