/*
 * Reads contacts from the phone's contacts provider and from the SIM into sets of pairs, with the
 * phone number as key and the display name as value. getAllContacts merges both sources and
 * removes the entries built from UserSessionManager's getNoFriends. The class also checks
 * mobile-number format and opens the dialler.
 */
package com.obmelio.managersclub.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obmelio.managersclub.rhdbeans.KeyedValueHolder;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhoneContactUtils {

	private static final String TAG = PhoneContactUtils.class.getSimpleName();

	public static Set<KeyedValueHolder> getAllContacts(Context context) {

		Set<KeyedValueHolder> allContacts = new HashSet<KeyedValueHolder>();

		allContacts.addAll(getPhoneContacts(context));

		allContacts.addAll(getSimContacts(context));

		List<KeyedValueHolder> myFriends = new ArrayList<KeyedValueHolder>();

		List<RhdNoFriendEntity> noFriends = UserSessionManager.getInstance()
				.getNoFriends();

		if (noFriends != null) {
			for (RhdNoFriendEntity noF : noFriends) {
				KeyedValueHolder myF = new KeyedValueHolder();
				myF.setKey(noF.getMobile());
				myF.setValue(noF.getRemark_in_phone());
				myFriends.add(myF);
			}
		}
		// Removal goes through KeyedValueHolder's equals, compared against pairs built from each
		// noFriend's mobile as key and remark as value.
		allContacts.removeAll(myFriends);

		return allContacts;
	}

	public static void dial(Context context, String phone) {
		Uri uri = Uri.parse("tel:" + phone);
		// ACTION_DIAL only fills the number into the dialler; the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		context.startActivity(intent);
	}

	public static boolean isMobileNumber(String mobiles) {
		boolean flag = false;
		if (TextUtils.isEmpty(mobiles)) {
			return flag;
		}

		// Matches exactly eleven digits, starting with 1 and then a digit from 3 to 8.
		// "13812345678" matches; "12812345678" and the ten-digit "1381234567" do not. Null or
		// empty input gives false.
		String regexp = "[1][345678]\\d{9}";
		Pattern p = Pattern.compile(regexp);
		Matcher m = p.matcher(mobiles);
		flag = m.matches();
		return flag;
	}

	public static Set<KeyedValueHolder> getPhoneContacts(Context context) {

		Set<KeyedValueHolder> contacts = new HashSet<KeyedValueHolder>();

		ContentResolver resolver = context.getContentResolver();
		Cursor phoneCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null,
				null, null);// 获取手机联系人

		int PHONES_NUMBER_INDEX = 0;

		int PHONES_DISPLAY_NAME_INDEX = 0;

		if (phoneCursor != null) {

			if (phoneCursor.getCount() > 0) {
				// Phone._ID names the same _id column as the Contacts table, so this index reads
				// the contact id.
				PHONES_NUMBER_INDEX = phoneCursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);

				PHONES_DISPLAY_NAME_INDEX = phoneCursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

			}

			while (phoneCursor.moveToNext()) {
				// phoneNumber first holds that contact id, which selects the contact's rows in the
				// phone table; the inner loop then overwrites it with each real number.
				String phoneNumber = phoneCursor
						.getString(PHONES_NUMBER_INDEX);

				String contactName = phoneCursor
						.getString(PHONES_DISPLAY_NAME_INDEX);

				Cursor phone = context.getContentResolver().query(

				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,

				ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + phoneNumber, null, null);

				int PHONES_NUMBER_IDX = 0;

				// Indexes are looked up only when the cursor has rows; with none, the loop below
				// never reads them.
				if (phone.getCount() > 0) {
					PHONES_NUMBER_IDX = phone
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

				}

				while (phone.moveToNext()) {

					phoneNumber = phone.getString(PHONES_NUMBER_IDX);

					KeyedValueHolder item = new KeyedValueHolder();

					item.setKey(phoneNumber);
					item.setValue(contactName);

					// A contact with several numbers adds one entry per number, all with the same
					// name; the set drops entries that KeyedValueHolder treats as equal.
					contacts.add(item);

				}

				phone.close();

			}

			phoneCursor.close();

		}

		return contacts;

	}

	public static Set<KeyedValueHolder> getSimContacts(Context context) {

		Set<KeyedValueHolder> contacts = new HashSet<KeyedValueHolder>();

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		System.out.println("---------SIM--------");// 获取 SIM 卡联系人

		Uri uri;
		uri = Uri.parse("content://icc/adn");

		Cursor cursor = context.getContentResolver().query(uri, null, null,
				null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {

				KeyedValueHolder item = new KeyedValueHolder();
				String contactName = cursor.getString(cursor
						.getColumnIndex("name"));

				item.setValue(contactName);

				String phoneNumber = cursor.getString(cursor
						.getColumnIndex("number"));

				item.setKey(phoneNumber);

				contacts.add(item);

			}

			cursor.close();
		}

		return contacts;

	}

}
