package phoneauth;

/**
 * Stand-in for the phone-verification sign-in service that gives the login screen the uid the
 * backend pairs with a phone number. The real service is not in the tree and is not rebuilt here:
 * this one sends no code and asks nothing; it answers at once, on the caller's thread.
 *
 * The answer is deterministic per phone number: the verified phone is the entered text with every
 * character except digits and a leading '+' removed, and the uid is "uid-" followed by the digits
 * of the phone only (for example "012 345-678" gives phone "012345678" and uid "uid-012345678").
 * A number without digits fails.
 */
public final class PhoneSignIn {

    /** Receives the outcome of {@link #verify}. */
    public interface Callback {
        void onVerified(String phone, String uid);

        void onFailed(String message);
    }

    private PhoneSignIn() {
    }

    public static void verify(String phone, Callback callback) {
        String text = phone == null ? "" : phone.trim();
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            callback.onFailed("Invalid phone number");
            return;
        }
        String verifiedPhone = text.startsWith("+") ? "+" + digits : digits;
        callback.onVerified(verifiedPhone, "uid-" + digits);
    }
}
