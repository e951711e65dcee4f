/*
 * Holds one version history entry built from a JSON object, reading all six of its keys in the
 * constructor. Config takes the app version from the first item's version, and getDesc picks the
 * display text by update type.
 */
package hu.evralin.msb.common.model;

import hu.evralin.msb.common.util.DateUtil;

import java.time.LocalDate;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Data object for version history item
 * 
 *
 */
public class VersionHistoryItem {
	private String version;
	private LocalDate date;
	private VersionUpdateType type;
	private String descEn;
	private String descHu;
	private String notes;
	
	/**
	 * Every key is required, because getString throws when one is missing. The date must be ISO
	 * text such as 2021-05-03, and type must exactly match a constant name such as FEATURE, or
	 * valueOf throws.
	 */
	public VersionHistoryItem(JSONObject jsonObject) {
		version = jsonObject.getString("version");
		date = DateUtil.asLocalDate(jsonObject.getString("date"));
		type = VersionUpdateType.valueOf(jsonObject.getString("type"));
		descEn = jsonObject.getString("desc_en");
		descHu = jsonObject.getString("desc_hu");
		notes = jsonObject.getString("notes");
	}
	
	public String getVersion() {
		return version;
	}
	
	public LocalDate getDate() {
		return date;
	}
	
	public VersionUpdateType getType() {
		return type;
	}
	
	public String getDescEn() {
		return descEn;
	}
	
	public String getDescHu() {
		return descHu;
	}

	/**
	 * Description with locale based on type.
	 */
	public String getDesc() {
		// Only FEATURE entries show their own text; FIX and MAINT both share the localized fix
		// string.
		switch (type) {
			case FEATURE:
				return Locale.getDefault().getLanguage() == "hu" ? descHu : descEn;
			default:
				return Config.getResourceString("VersionHistory.Item.Fix");
		}
	}

	public String getNotes() {
		return notes;
	}
}
