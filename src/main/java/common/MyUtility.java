package common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyUtility {

	/** Turns a date as the app's forms write it (dd/MM/yyyy) into ddMMyyyy. */
	public static String getFormatDate(String slctDate) {
		try {
			return new SimpleDateFormat("ddMMyyyy").format(new SimpleDateFormat("dd/MM/yyyy").parse(slctDate));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getCurrentDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
