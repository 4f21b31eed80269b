/*
 * Persists the signed-in user's profile as separate PreferenceStore keys and rebuilds a User from
 * them. persistUser and deleteUser run on Schedulers.io() as Completables, while reads and the
 * token, opt-in and timestamp setters act on the store directly. Login state depends only on
 * whether the user id key exists.
 */
package app.repository;

import android.content.Context;

import com.obvira.smartsketcher.domain.model.User;

import storage.PreferenceStore;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class UserStore {

	private final PreferenceStore preferences;

	public UserStore(PreferenceStore preferences) {
		this.preferences = preferences;
	}

	/**
	 * Writes seven keys; clearUser removes the same seven plus the activation-email timestamp.
	 */
	private void saveUser(User user) {
		preferences.setValue("KEY_USER_ID", user.getUserId());
		preferences.setValue("KEY_USER_EMAIL", user.getEmail());
		preferences.setValue("KEY_USER_FNAME", user.getFirstName());
		preferences.setValue("KEY_USER_LNAME", user.getLastName());
		preferences.setValue("KEY_USER_SPAM_OPTIN", user.getOptIndicator());
		preferences.setValue("KEY_USER_LANGUAGE", user.getLanguage());
		preferences.setValue("KEY_ACTIVATION_STATUS", user.getActivationStatus());
	}

	public Completable persistUser(User user) {
		return Completable.fromAction(() -> this.saveUser(user)).subscribeOn(Schedulers.io());
	}

	public Completable deleteUser() {
		return Completable.fromAction(this::clearUser).subscribeOn(Schedulers.io());
	}

	/**
	 * The notification token is not removed here; clearNotificationToken handles it separately.
	 */
	private void clearUser() {
		preferences.removeValue("KEY_USER_ID");
		preferences.removeValue("KEY_USER_EMAIL");
		preferences.removeValue("KEY_USER_FNAME");
		preferences.removeValue("KEY_USER_LNAME");
		preferences.removeValue("KEY_USER_SPAM_OPTIN");
		preferences.removeValue("KEY_USER_LANGUAGE");
		preferences.removeValue("KEY_ACTIVATION_STATUS");
		preferences.removeValue("KEY_LAST_ACTIVATION_EMAIL_SENT_TIMESTAMP");
	}

	public void clearNotificationToken() {
		preferences.removeValue("KEY_NOTIFICATION_TOKEN");
	}

	/**
	 * Returns 0 when no timestamp is stored, including after deleteUser.
	 */
	public Long getLastActivationEmailSentTimestamp() {
		return preferences.getValue("KEY_LAST_ACTIVATION_EMAIL_SENT_TIMESTAMP", Long.class, 0L);
	}

	/**
	 * returns current user
	 *
	 * @return null if no user is logged in or no user id or e-mail is stored
	 */
	public User getUser() {
		if (!isLoggedIn()) return null;
		String id = preferences.getValue("KEY_USER_ID", String.class, "");
		String firstName = preferences.getValue("KEY_USER_FNAME", String.class, "");
		String lastName = preferences.getValue("KEY_USER_LNAME", String.class, "");
		String email = preferences.getValue("KEY_USER_EMAIL", String.class, "");
		Boolean optIn = preferences.getValue("KEY_USER_SPAM_OPTIN", Boolean.class, Boolean.TRUE);
		String language = preferences.getValue("KEY_USER_LANGUAGE", String.class, "");
		boolean activationStatus = preferences.getValue("KEY_ACTIVATION_STATUS", Boolean.class, Boolean.FALSE);

		// A stored id key alone passes isLoggedIn, but a User is built only when both id and email
		// are non-empty; missing names and language come back as "", opt-in as true and activation
		// as false.
		if (id != null && !id.isEmpty() && email != null && !email.isEmpty()) {
			return new User(id, email, optIn, language, firstName, lastName, activationStatus);
		}
		return null;
	}

	public String getNotificationToken() {
		return preferences.getValue("KEY_NOTIFICATION_TOKEN", String.class, "");
	}

	public boolean isLoggedIn() {
		return preferences.hasValue("KEY_USER_ID");
	}

	/**
	 * With no stored id the saved value is "", so only an empty userId matches.
	 */
	public boolean isCurrentUser(String userId) {
		String savedUserId = preferences.getValue("KEY_USER_ID", String.class, "");
		return savedUserId.equals(userId);
	}

	public Observable<Boolean> observeSpamOptIn() {
		// Emits false when no value is stored, whereas getUser reads the same key with a default
		// of true.
		return preferences.observeValue("KEY_USER_SPAM_OPTIN", Boolean.class, Boolean.FALSE);
	}

	public void setLastActivationEmailSentTimestamp(Long timestamp) {
		preferences.setValue("KEY_LAST_ACTIVATION_EMAIL_SENT_TIMESTAMP", timestamp);
	}

	public void saveNotificationToken(Context context, String token) {
		preferences.setValue("KEY_NOTIFICATION_TOKEN", token);
	}

	public void setSpamOptIn(boolean optIn) {
		preferences.setValue("KEY_USER_SPAM_OPTIN", optIn);
	}
}
