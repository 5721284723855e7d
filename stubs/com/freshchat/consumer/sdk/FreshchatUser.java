// Stand-in for the Freshchat support chat SDK (com.freshchat.consumer.sdk), which is not served here.
// The chat user's details the app fills in.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String lastName;
    private String email;

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }
}
