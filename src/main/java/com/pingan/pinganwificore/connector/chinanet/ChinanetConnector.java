/*
 * Logs in to the China Net carrier with card number and password, and moves on to the next untried
 * card when a login reports a card error. connect clears usedCardNums, picks the first valid card
 * and keeps the whole list in connectInfo. loginCard marks the card used, reports Connecting and
 * starts a ChinanetTask login. The onWifiStateChange override catches CardError for this carrier,
 * picks another valid card not yet tried, and reports ConnectFail with NoValidCard once none is
 * left; every other event goes to BaseConnector.
 */
package com.pingan.pinganwificore.connector.chinanet;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.ChinanetTask;
import com.pingan.wifi.ConnectInfo;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;
import com.pingan.wifi.WifiReason;
import com.pingan.wifi.WifiState;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ChinanetConnector extends BaseConnector
{
    /**
     * Card numbers tried since the last connect; a card whose number is here is skipped on retry
     * even if its used flag is still 0.
     */
    private Set<String> usedCardNums = new HashSet<String>();

    /**
     * Card list of the current attempt, walked again on each CardError. Inside onWifiStateChange
     * the parameter of the same name hides it, so it is read there as this.connectInfo.
     */
    private WifiCardList connectInfo = null;

    private void loginCard(WifiCard card)
    {
        defaultCard = card;

        // Setting used to 1 makes isCardValid reject this card from now on, so a retry cannot pick
        // it again.
        card.used = 1;
        onWifiStateChange(CarrierType.CHINA_NET,  WifiState.Connecting,  WifiReason.LoginToSupplier,
            new ConnectInfo("", "", defaultCard));
        ChinanetTask task = new ChinanetTask(context, this);
        LogUtil.debug((Object) ("card.cardNum=" + card.cardNum));
        String[] params = new String[] { "login", card.cardNum, card.cardPwd };
        if (!(task instanceof AsyncTask))
            task.execute(params);
        else
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
    }

    public void cancelConnect()
    {
        super.cancelConnect();

        LogUtil.debug(this.logTag + "开始断开运营商中国电信网络");
        ChinanetTask task = new ChinanetTask(context, this);
        String[] params = new String[] { "cancel" };
        if (!(task instanceof AsyncTask))
            task.execute(params);
        else
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
    }

    public void connect(WifiCardList cardList, String account)
    {
        LogUtil.debug(this.logTag + "开始连接运营商中国电信网络");
        // Same gate as the other connectors: proceed when the list is null or names this class,
        // otherwise only log.
        List<String> list = callback.cancleConnect();
        if (list == null || list.contains("ChinanetConnector"))
        {
            super.connect(cardList, account);
            this.usedCardNums.clear();
            WifiCard card = null;
            Iterator<WifiCard> itor = cardList.cardList.iterator();
            while (itor.hasNext())
            {
                card = itor.next();
                if (isCardValid(card))
                {
                    break;
                }
                else
                    card = null;
            }

            // Reached when the list is empty or every card fails isCardValid; the failure goes
            // through this class's onWifiStateChange, which passes ConnectFail straight to the
            // parent.
            if (card == null)
            {
                onWifiStateChange(CarrierType.CHINA_NET, WifiState.ConnectFail, WifiReason.NoValidCard,
                    new ConnectInfo("无可用的卡", "", (WifiCard)null));
            }
            else
            {
                connectInfo = cardList;
                card.active = true;
                LogUtil.debug((Object) ("card.cardNum=" + card.cardNum));
                this.usedCardNums.add(card.cardNum);
                loginCard(card);
            }
        }
        else
            LogUtil.info(logTag, "cancleconnect called in ChinanetConnector connect --> 截断");
    }

    public void disconnect()
    {
        LogUtil.debug(this.logTag + "开始断开运营商中国电信网络");
        ChinanetTask task = new ChinanetTask(context, this);
        String[] params = new String[] { "logout" };
        if (!(task instanceof AsyncTask))
            task.execute(params);
        else
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
    }

    public boolean hasValidCard(WifiCardList cardList)
    {
        return super.hasValidCard(cardList);
    }

    public boolean isCardValid(WifiCard card)
    {
        // Cards already marked used are invalid; only unused ones get the parent's check.
        if (card.used == 0){
        	return super.isCardValid(card);
        }
        return false;
    }

    public boolean isNeedChangeCard()
    {
        return true;
    }

    public boolean isSupportVendor(CarrierType vendor)
    {
        return CarrierType.CHINA_NET == vendor;
    }

    public void onWifiStateChange(CarrierType vendor,  WifiState state,
         WifiReason reason,
        ConnectInfo connectInfo)
    {
        if ((vendor == CarrierType.CHINA_NET) && (state == WifiState.CardError))
        {
            WifiCard card = null;
            if (this.connectInfo != null)
            {
                Iterator<WifiCard> itor = this.connectInfo.cardList.iterator();
                while (itor.hasNext())
                {
                    card = itor.next();
                    // Example: cards A and B, both unused. connect logs in A (used=1, A added to
                    // usedCardNums); a CardError skips A and logs in B; a second CardError finds
                    // nothing and reports ConnectFail.
                    if (isCardValid(card) && this.usedCardNums.contains(card.cardNum) == false)
                    {
                        break;
                    }
                    else
                        card = null;
                }
            }

            if (card != null)
            {
                card.active = true;
                this.usedCardNums.add(card.cardNum);
                loginCard(card);
            }
            else
            {
                // This nested call carries state ConnectFail, so it takes the else branch and
                // reaches the parent.
                onWifiStateChange(CarrierType.CHINA_NET, WifiState.ConnectFail, WifiReason.NoValidCard,
                    new ConnectInfo("第二次尝试连接，但未找到可用的卡", "", (WifiCard)null));
            }
        }
        else
        {
            super.onWifiStateChange(vendor, state, reason, connectInfo);
        }
    }
}
