/*
 * Reads device MAC addresses and resolves redirected links. The three MAC methods share one
 * pattern: scan network interfaces for one whose name matches a fixed value and format its
 * hardware address byte by byte, else fall back to the Wi-Fi service's address, and return a
 * constant when both fail or anything throws. getRedirectUrl wraps an HttpURLConnection in an
 * Observable that emits the address the connection ends at.
 */
package a.b.iptvplayerbase.Utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import ufe76u2071uff9eu2cau2cau5d9.u1d54uff9eufe73u2c8u1d35u2071.ufe76u2c6u2bdu2c8u2cbufe73.u674u2bbu2bbu2c9u2ceu2c6.u2ceu1d4eu2c9u2ca.u2071u2c6u674ufe73u2bfu2cf.u2cbufe73u2cau2bcu2bdu1d54;

public class NetworkUtils {



    public static String getAllMacEthernet(Context context) {

        try {
            // getNetworkInterfaces can return null when the device has no interfaces;
            // Collections.list then throws NullPointerException, which the catch below turns into
            // the fallback value.
            List<NetworkInterface> allNetworkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : allNetworkInterfaces) {
                // Name comparison ignores case; the first matching interface with a hardware
                // address wins and returns at once.
                if (!networkInterface.getName().equalsIgnoreCase(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-87500d0d958118677ed26bd4e9622659", "ScKit-3b91707558e17669")))
                    continue;
                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                // Interfaces without a hardware address are skipped and the scan goes on.
                if (hardwareAddress == null) {
                    continue;
                }
                StringBuilder address = new StringBuilder();
                for (byte b : hardwareAddress) {
                    // Each byte is formatted with the same pattern, so a 6-byte address produces
                    // six pieces appended in order.
                    address.append(String.format(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-dae8b01da2b0f4566e9b0978c93f52fb", "ScKit-3b91707558e17669"), b));
                }

                // Drops the final character produced by the last byte's format; the length check
                // keeps an empty address array from calling deleteCharAt(-1).
                if (address.length() > 0) {
                    address.deleteCharAt(address.length() - 1);
                }
                return address.toString();
            }


            // fall back to the address reported by the Wi-Fi service
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-46c01799b6f1604f72786f2ba9f43b23", "ScKit-38d1fe9c1cb18edd"));
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                // A null address from the Wi-Fi service throws here and ends in the catch,
                // returning the fallback value.
                String macAddress = info.getMacAddress().toUpperCase();
                if (macAddress.length() > 0) {
                    return macAddress;
                }
            }
        } catch (Exception ex) {
            Log.e(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-9a728d058724341fffc47c7c12cb8739", "ScKit-38d1fe9c1cb18edd"), ex.getMessage(), ex);
        }
        // Returned when no interface matches and the Wi-Fi address is empty, or after any
        // exception.
        return u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-7a1f560cb9e406b037fdba1fba75bfcf", "ScKit-38d1fe9c1cb18edd");
    }

    public static String getMacWifi(Context context) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Same scan as getAllMacEthernet, but matching a different interface name.
                if (!nif.getName().equalsIgnoreCase(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-819d215737ad0c33c469aa7d0a3cf060", "ScKit-38d1fe9c1cb18edd")))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    continue;
                }
                StringBuilder address = new StringBuilder();
                for (byte b : macBytes) {
                    address.append(String.format(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-0acc0b12abbf725455078e0e56327132", "ScKit-38d1fe9c1cb18edd"), b));
                }
                if (address.length() > 0) {
                    address.deleteCharAt(address.length() - 1);
                }
                return address.toString();
            }
            // fall back to the address reported by the Wi-Fi service
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-46c01799b6f1604f72786f2ba9f43b23", "ScKit-38d1fe9c1cb18edd"));
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                String macAddress = info.getMacAddress().toUpperCase();
                if (macAddress.length() > 0) {
                    return macAddress;
                }
            }


        } catch (Exception ex) {
            Log.e(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-9a728d058724341fffc47c7c12cb8739", "ScKit-38d1fe9c1cb18edd"), ex.getMessage(), ex);
        }
        return u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-7a1f560cb9e406b037fdba1fba75bfcf", "ScKit-38d1fe9c1cb18edd");
    }

    public static String getMacEthernet(Context context) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Matches another interface name; unlike the two other methods, the final fallback
                // returned below is a different constant.
                if (!nif.getName().equalsIgnoreCase(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-77e0c7a64402d19c6f34aa0c6020fb34", "ScKit-38d1fe9c1cb18edd"))) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    continue;
                }
                StringBuilder address = new StringBuilder();
                for (byte b : macBytes) {
                    address.append(String.format(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-0acc0b12abbf725455078e0e56327132", "ScKit-38d1fe9c1cb18edd"), b));
                }
                if (address.length() > 0) {
                    address.deleteCharAt(address.length() - 1);
                }
                return address.toString();
            }
            // fall back to the address reported by the Wi-Fi service
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-46c01799b6f1604f72786f2ba9f43b23", "ScKit-38d1fe9c1cb18edd"));
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                String macAddress = info.getMacAddress().toUpperCase();
                if (macAddress.length() > 0) {
                    return macAddress;
                }
            }

        } catch (Exception ex) {
            Log.e(u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-9a728d058724341fffc47c7c12cb8739", "ScKit-38d1fe9c1cb18edd"), ex.getMessage(), ex);
        }
        return u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-08b81af0f88651a50ffbfde170b6277f845d91872c8e6e2fc6af3309db71e23c", "ScKit-38d1fe9c1cb18edd");
    }

    public static Observable<String>getRedirectUrl(Context context,String link){
        // The work runs on subscription, on the subscriber's scheduler, and does network I/O, so
        // on Android it must be subscribed off the main thread.
        return Observable.create(emitter -> {
            HttpURLConnection httpURLConnection = null;
            try {
                // A malformed link throws MalformedURLException, an IOException, before any
                // connection exists, so it reaches onError.
                URL url = new URL(link);
                // The cast fails for non-HTTP schemes; that exception is not caught here, and
                // Observable.create passes it to onError.
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // follows redirects so getURL() yields the final address
                httpURLConnection.getResponseCode();
            } catch (IOException ex) {
                // IO failures are logged. If a connection was opened, its current URL is still
                // emitted; else the failure is passed to the emitter.
                CLog.e(context, u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-1c3822802f89b3c81148ba5bd3aa5bdf", "ScKit-38d1fe9c1cb18edd"),
                       u2cbufe73u2cau2bcu2bdu1d54.ٴﹳˎʽˑˋﹶʿˆʼʼᵢᵎᐧˆʻˑـˏᐧ("ScKit-956c95762cc68b8731b05320ab1fb1e5", "ScKit-38d1fe9c1cb18edd"),
                       ex.getMessage(), ex);
                if (httpURLConnection == null) {
                    emitter.onError(ex);
                    return;
                }

            }
            // Must be read before the disconnect below; for a connection that followed redirects,
            // it is the final address.
            String newLink = httpURLConnection.getURL().toString();
            // Releases the connection once the URL has been taken.
            httpURLConnection.disconnect();
            emitter.onNext(newLink);
        });
    }


}
