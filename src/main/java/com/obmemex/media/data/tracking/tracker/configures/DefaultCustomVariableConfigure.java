/*
 * Fills a CustomVariables set with global tracking dimensions before an event is sent. It extends
 * the decorable base with no wrapped step, so configureVariables passes its input straight to
 * configureVariablesImplement. That method creates a CustomVariablesDict when given null and
 * copies a fixed list of global dimensions into it through DimensionFiller.addFromGlobal, each
 * under the same key it is read from. It then sets an event timestamp, a network mode label and a
 * constant indicator, and returns the same set.
 */
package com.obmemex.media.data.tracking.tracker.configures;

import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.mapping.CustomVariablesDict;
import com.obmemex.media.data.tracking.tracker.Tracker;
import com.obmemex.media.data.tracking.utils.NetworkUtils;

import java.util.Date;

import unnamed.DimensionFiller;

public class DefaultCustomVariableConfigure extends DecorableCustomVariableConfigure {

	private Tracker tracker;
	
	/**
	 * Calls the no-argument base constructor, so no wrapped step is set; one can be added later
	 * through setDecoratedCustomVariableConfigure.
	 */
	public DefaultCustomVariableConfigure(Tracker tracker) {
		super();
		this.tracker = tracker;
	}

	@Override
	public CustomVariables configureVariablesImplement(CustomVariables variables) {
		// A null input is replaced with a fresh CustomVariablesDict so the adds below always have
		// a target. A non-null input is filled in place and is itself the return value.
		if(variables == null){
			variables = new CustomVariablesDict();
		}
		
		// App Session Id
		DimensionFiller.addFromGlobal(GlobalDimension.APP_SESSION_ID, variables, GlobalDimension.APP_SESSION_ID);
		// Device OS
		DimensionFiller.addFromGlobal(GlobalDimension.DEVICE_OS, variables, GlobalDimension.DEVICE_OS);
		// Device OS Version
		DimensionFiller.addFromGlobal(GlobalDimension.DEVICE_OS_VERSION, variables, GlobalDimension.DEVICE_OS_VERSION);
		// Tagging version
		DimensionFiller.addFromGlobal(GlobalDimension.TAGGING_VERSION, variables, GlobalDimension.TAGGING_VERSION);
		// Device Model
		DimensionFiller.addFromGlobal(GlobalDimension.DEVICE_MODEL, variables, GlobalDimension.DEVICE_MODEL);
		// Device Id
		DimensionFiller.addFromGlobal(GlobalDimension.DEVICE_ID, variables, GlobalDimension.DEVICE_ID);
		// Install Referrer
		DimensionFiller.addFromGlobal(GlobalDimension.INSTALL_REFERRER, variables, GlobalDimension.INSTALL_REFERRER);
		// Device IP
		DimensionFiller.addFromGlobal(GlobalDimension.DEVICE_IP, variables, GlobalDimension.DEVICE_IP);
		// Screen Session Id
		DimensionFiller.addFromGlobal(GlobalDimension.SCREEN_SESSION_ID, variables, GlobalDimension.SCREEN_SESSION_ID);
		// Activity Session Id
		DimensionFiller.addFromGlobal(GlobalDimension.ACTIVITY_SESSION_ID, variables, GlobalDimension.ACTIVITY_SESSION_ID);
		// Window Width
		DimensionFiller.addFromGlobal(GlobalDimension.WINDOW_WIDTH, variables, GlobalDimension.WINDOW_WIDTH);
		// Window Height
		DimensionFiller.addFromGlobal(GlobalDimension.WINDOW_HEIGHT, variables, GlobalDimension.WINDOW_HEIGHT);
		// Screen Inch
		DimensionFiller.addFromGlobal(GlobalDimension.SCREEN_INCH, variables, GlobalDimension.SCREEN_INCH);
		// Device Type
		DimensionFiller.addFromGlobal(GlobalDimension.DEVICE_TYPE, variables, GlobalDimension.DEVICE_TYPE);
		// Lead In Referrer
		DimensionFiller.addFromGlobal(GlobalDimension.LEAD_IN_REFERRER, variables, GlobalDimension.LEAD_IN_REFERRER);
		// System Language
		DimensionFiller.addFromGlobal(GlobalDimension.SYSTEM_LANGUAGE, variables, GlobalDimension.SYSTEM_LANGUAGE);
		// App Language
		DimensionFiller.addFromGlobal(GlobalDimension.APP_LANGUAGE, variables, GlobalDimension.APP_LANGUAGE);
		// Installation Id
		DimensionFiller.addFromGlobal(GlobalDimension.INSTALLATION_ID, variables, GlobalDimension.INSTALLATION_ID);
		// Lead In Referrer Id
		DimensionFiller.addFromGlobal(GlobalDimension.LEAD_IN_REFERRER_ID, variables, GlobalDimension.LEAD_IN_REFERRER_ID);
		// User Subscription Source
		DimensionFiller.addFromGlobal(GlobalDimension.USER_SUBSCRIPTION_SOURCE, variables, GlobalDimension.USER_SUBSCRIPTION_SOURCE);
		// Subscription Sku
		DimensionFiller.addFromGlobal(GlobalDimension.SUBSCRIPTION_SKU, variables, GlobalDimension.SUBSCRIPTION_SKU);
		// Event Timestamp
		if(variables.getDimension(GlobalDimension.EVENT_TIMESTAMP) == null){
			// Set only when the caller has not already supplied a timestamp, so an event keeps its
			// own time. The value is milliseconds since the epoch, written as a decimal string.
			variables.addDimension(GlobalDimension.EVENT_TIMESTAMP, String.valueOf(new Date().getTime()));
		}
		// Device Network Mode
		int APNType = NetworkUtils.getAPNType();
		// NetworkUtils.getAPNType returns a code that the switch maps to a label: 0 is Offline, 1
		// is Wifi, 2 to 4 are the cellular labels, and any other value is Unknown. For example, a
		// code of 3 gives "3G*".
		String deviceNetworkMode;
		switch (APNType) {
		case 0:
			deviceNetworkMode = "Offline";
			break;
		case 1:
			deviceNetworkMode = "Wifi";
			break;
		case 2:
			deviceNetworkMode = "2G*";
			break;
		case 3:
			deviceNetworkMode = "3G*";
			break;
		case 4:
			deviceNetworkMode = "LTE*";
			break;
		default:
			deviceNetworkMode = "Unknown";
			break;
		}
		// Written on every call whatever the input holds, unlike the timestamp above, which is
		// guarded by a null check.
		variables.addDimension(GlobalDimension.DEVICE_NETWORK_MODE, deviceNetworkMode);
		// UTM
		// Campaign
		DimensionFiller.addFromGlobal(GlobalDimension.UTM_CAMPAIGN, variables, GlobalDimension.UTM_CAMPAIGN);
		// Source
		DimensionFiller.addFromGlobal(GlobalDimension.UTM_SOURCE, variables, GlobalDimension.UTM_SOURCE);
		// Medium
		DimensionFiller.addFromGlobal(GlobalDimension.UTM_MEDIUM, variables, GlobalDimension.UTM_MEDIUM);
		// Content
		DimensionFiller.addFromGlobal(GlobalDimension.UTM_CONTENT, variables, GlobalDimension.UTM_CONTENT);
		// Term
		DimensionFiller.addFromGlobal(GlobalDimension.UTM_TERM, variables, GlobalDimension.UTM_TERM);
		
		// Offer Id
		DimensionFiller.addFromGlobal(GlobalDimension.OFFER_ID, variables, GlobalDimension.OFFER_ID);
		// Offer Partner
		DimensionFiller.addFromGlobal(GlobalDimension.OFFER_PARTNER, variables, GlobalDimension.OFFER_PARTNER);
		// Device Id
		DimensionFiller.addFromGlobal(GlobalDimension.VU_DEVICE_ID, variables, GlobalDimension.VU_DEVICE_ID);
		// Carrier
		DimensionFiller.addFromGlobal(GlobalDimension.CARRIER_ID, variables, GlobalDimension.CARRIER_ID);
		DimensionFiller.addFromGlobal(GlobalDimension.CARRIER_NAME, variables, GlobalDimension.CARRIER_NAME);
		DimensionFiller.addFromGlobal(GlobalDimension.MSISDN, variables, GlobalDimension.MSISDN);
		// App data
		DimensionFiller.addFromGlobal(GlobalDimension.APP_SET_ID, variables, GlobalDimension.APP_SET_ID);
		DimensionFiller.addFromGlobal(GlobalDimension.ADVERTISING_ID, variables, GlobalDimension.ADVERTISING_ID);
		DimensionFiller.addFromGlobal(GlobalDimension.COUNTRY_CODE, variables, GlobalDimension.COUNTRY_CODE);

		// HMS Indicator
		variables.addDimension(GlobalDimension.HMS_INDICATOR, "gms");

		// Returns the object that was filled, not a copy, so a caller that passed a non-null set
		// sees it changed.
		return variables;
	}
}
