/*
 * Stand-in for ru.quasavia.sdk.card.Card (the card-payment SDK, not served here): the checks of a card's
 * number (Luhn) and expiry (MM/YY, not past) as the SDK makes them, and a card cryptogram. The stand-in
 * encrypts nothing: its cryptogram only names the card's last digits, and no payment is made with it;
 * the order it goes with stays unpaid until its payment page is passed.
 */
package ru.quasavia.sdk.card;

import java.util.Calendar;

public final class Card {
    private Card() {
    }

    public static boolean isValidNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("\\s", "");
        if (!digits.matches("\\d{13,19}")) return false;
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    public static boolean isValidExpDate(String expDate) {
        if (expDate == null || !expDate.matches("\\d{2}/\\d{2}")) return false;
        int month = Integer.parseInt(expDate.substring(0, 2));
        int year = 2000 + Integer.parseInt(expDate.substring(3));
        if (month < 1 || month > 12) return false;
        Calendar now = Calendar.getInstance();
        return year > now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month >= now.get(Calendar.MONTH) + 1);
    }

    public static String cardCryptogram(String number, String expDate, String cvv, String publicKey) {
        String digits = number.replaceAll("\\s", "");
        return "stand-in-card-" + digits.substring(Math.max(0, digits.length() - 4));
    }
}
