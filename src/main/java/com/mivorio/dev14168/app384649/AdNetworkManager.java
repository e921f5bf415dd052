package com.mivorio.dev14168.app384649;

import android.app.Activity;
import android.view.View;

import java.util.Random;

public final class AdNetworkManager implements AdFallbackListener {
    private static boolean testMode = false;
    private static final boolean leadBoltEnabled = false;
    private static final boolean adsEnabled = true;

    private static int adMobPercentage = -1;
    private static int millennialMediaPercentage = -1;
    private static int mobPartnerPercentage = -1;
    private static int adZerkPercentage = -1;
    private static int media152Percentage = -1;
    private static int leadBoltPercentage = -1;
    private static int adIQuityPercentage = -1;
    private static int amazonPercentage = -1;
    private static int samsungAdHubPercentage = -1;
    private static int appLovinPercentage = -1;
    private static int startAppPercentage = -1;
    private static int airpushPercentage = -1;
    private static int staticAdPercentage = -1;

    private static int adMobCutOff = -1;
    private static int millennialMediaCutOff = -1;
    private static int mobPartnerCutOff = -1;
    private static int adZerkCutOff = -1;
    private static int media152CutOff = -1;
    private static int leadBoltCutOff = -1;
    private static int adIQuityCutOff = -1;
    private static int amazonCutOff = -1;
    private static int samsungAdHubCutOff = -1;
    private static int appLovinCutOff = -1;
    private static int startAppCutOff = -1;
    private static int airpushCutOff = -1;
    private static int staticAdCutOff = -1;

    private static int currentFallbackIndex = 0;

    private static LeadBoltNetwork leadBoltNetwork;
    private static AdMobNetwork adMobNetwork;
    private static MillennialNetwork millennialNetwork;
    private static MobPartnerNetwork mobPartnerNetwork;
    private static AdZerkNetwork adZerkNetwork;
    private static Media152Network media152Network;
    private static StaticAdNetwork staticAdNetwork;
    private static AppLovinNetwork appLovinNetwork;
    private static AmazonNetwork amazonNetwork;
    private static StartAppNetwork startAppNetwork;
    private static AirpushNetwork airpushNetwork;
    private static AdIQuityNetwork adIQuityNetwork;
    private static SamsungAdHubNetwork samsungNetwork;

    private static boolean percentagesInitialized = false;

    private static final int maxFallbackIndex = Math.max(countEnabledNetworks(), 7);

    static void startNetworks(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.start(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.start(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.start(activity);
        }
        if (media152Network != null) {
            media152Network.start(activity);
        }
        if (millennialNetwork != null) {
            millennialNetwork.start(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.start(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.start(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.start(activity);
        }
        if (samsungNetwork != null) {
            samsungNetwork.start(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.start(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.start(activity);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.start(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.start(activity);
        }
    }

    static void setTestMode(boolean testMode) {
        if (testMode != AdNetworkManager.testMode) {
            percentagesInitialized = false;
            adMobCutOff = -1;
            millennialMediaCutOff = -1;
            mobPartnerCutOff = -1;
            adZerkCutOff = -1;
            media152CutOff = -1;
            leadBoltCutOff = -1;
            adIQuityCutOff = -1;
            amazonCutOff = -1;
            samsungAdHubCutOff = -1;
            appLovinCutOff = -1;
            startAppCutOff = -1;
            airpushCutOff = -1;
            staticAdCutOff = -1;
        }
        AdNetworkManager.testMode = testMode;
    }

    static void pauseNetworks(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.pause(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.pause(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.pause(activity);
        }
        if (media152Network != null) {
            media152Network.pause(activity);
        }
        if (millennialNetwork != null) {
            millennialNetwork.pause(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.pause(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.pause(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.pause(activity);
        }
        if (samsungNetwork != null) {
            samsungNetwork.pause(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.pause(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.pause(activity);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.pause(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.pause(activity);
        }
    }

    static void clearNetworkRefs() {
        if (adMobNetwork != null) {
            AdMobNetwork adMobRef = adMobNetwork;
        }
        if (mobPartnerNetwork != null) {
            MobPartnerNetwork mobPartnerRef = mobPartnerNetwork;
        }
        if (adZerkNetwork != null) {
            AdZerkNetwork adZerkRef = adZerkNetwork;
        }
        if (media152Network != null) {
            Media152Network media152Ref = media152Network;
        }
        if (millennialNetwork != null) {
            MillennialNetwork millennialRef = millennialNetwork;
        }
        if (leadBoltNetwork != null) {
            LeadBoltNetwork leadBoltRef = leadBoltNetwork;
        }
        if (amazonNetwork != null) {
            AmazonNetwork amazonRef = amazonNetwork;
        }
        if (appLovinNetwork != null) {
            AppLovinNetwork appLovinRef = appLovinNetwork;
        }
        if (samsungNetwork != null) {
            SamsungAdHubNetwork samsungRef = samsungNetwork;
        }
        if (startAppNetwork != null) {
            StartAppNetwork startAppRef = startAppNetwork;
        }
        if (airpushNetwork != null) {
            AirpushNetwork airpushRef = airpushNetwork;
        }
        if (staticAdNetwork != null) {
            StaticAdNetwork staticAdRef = staticAdNetwork;
        }
        if (adIQuityNetwork != null) {
            AdIQuityNetwork adIQuityRef = adIQuityNetwork;
        }
    }

    static void destroyNetworks(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.destroy(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.destroy(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.destroy(activity);
        }
        if (media152Network != null) {
            media152Network.destroy(activity);
        }
        if (millennialNetwork != null) {
            millennialNetwork.destroy(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.destroy(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.destroy(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.destroy(activity);
        }
        if (samsungNetwork != null) {
            samsungNetwork.destroy(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.destroy(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.destroy(activity);
        }
        if (staticAdNetwork != null) {
            staticAdNetwork.destroy(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.destroy(activity);
        }
    }

    static void noop() {}

    private static int countEnabledNetworks() {
        int networkCount = 0;
        if (!testMode) {
            networkCount = 1;
        }
        if (leadBoltEnabled) {
            networkCount++;
        }
        return networkCount;
    }

    private static AdNetwork getAdMobNetwork() {
        if (adMobNetwork == null) {
            adMobNetwork = new AdMobNetwork();
        }
        return adMobNetwork;
    }

    private static AdNetwork getLeadBoltNetwork() {
        if (leadBoltNetwork == null) {
            leadBoltNetwork = new LeadBoltNetwork();
        }
        return leadBoltNetwork;
    }

    @Override
    public final void resetFallbackIndex()
    {
        currentFallbackIndex = 0;
    }

    @Override
    public final void loadNextFallback(View currentAdView) {
        if (currentAdView != null) {
            AdNetwork nextNetwork = null;

            for(int i=++currentFallbackIndex;i<=maxFallbackIndex;i++) {
                if (!testMode && i==1) {
                    nextNetwork = getAdMobNetwork();
                    break;
                }
                else if (leadBoltEnabled && i==4) {
                    nextNetwork = getLeadBoltNetwork();
                    break;
                }

            }

            if (nextNetwork != null) {
                nextNetwork.fallbackListener = this;
                nextNetwork.adLoaded = false;
            }

            if (nextNetwork != null) {
                View newAdView = AdViewUtils.replaceView(currentAdView, nextNetwork.getAdViewId());
                if (newAdView != null) {
                    nextNetwork.loadAd(newAdView);
                }
            }
        }
    }



    public final AdNetwork nextNetwork() {
        AdNetwork network = null;

        if (adsEnabled) {
            final int roll = new Random().nextInt(100);
            final int networkCount = countEnabledNetworks();


            int total = 0;
            if (!testMode) {
                total += adMobPercentage;
            }
            if (leadBoltEnabled) {
                total += leadBoltPercentage;
            }
            final int maxTotal = 100;

            // Split 100% evenly between the enabled networks; the first one also gets the remainder
            if ((total!=maxTotal) && networkCount>0) {
                final int remainder = maxTotal % networkCount;
                int toAdd = 0;
                if (remainder > 0) {
                    toAdd = remainder;
                }
                int percentage;
                if (networkCount != 1) {
                    percentage = maxTotal / networkCount;
                }
                else {
                    percentage = maxTotal;
                }
                if (!testMode) {
                    adMobPercentage = percentage + toAdd;
                    toAdd = 0;
                }
                if (leadBoltEnabled) {
                    leadBoltPercentage = percentage + toAdd;
                }
            }

            if (!percentagesInitialized) {
                total = 0;
                if (!testMode) {
                    adMobCutOff = adMobPercentage;
                    total += adMobPercentage;
                }
                if (leadBoltEnabled) {
                    leadBoltCutOff = total + leadBoltPercentage;
                    total += leadBoltPercentage;
                }
            }

            if (!testMode && roll < adMobCutOff) {
                network = getAdMobNetwork();
            }
            else if (leadBoltEnabled && roll < leadBoltCutOff) {
                network = getLeadBoltNetwork();
            }
            else {
                network = null;
            }

            if (network != null) {
                network.fallbackListener = this;
                network.adLoaded = false;
                currentFallbackIndex = 0;
            }
        }

        return network;
    }


}
