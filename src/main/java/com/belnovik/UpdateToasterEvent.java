/*
 * Holds a message and an integer reward, both set by the constructor.
 */
package com.belnovik;

public class UpdateToasterEvent {
    public String message;
    public int reward;

    public UpdateToasterEvent(String message, int reward)
    {
        this.message = message;
        this.reward = reward;
    }
}
