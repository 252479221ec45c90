/*
 * Sends one user input with prior chat history and a system message, reporting the result through
 * an ApiClient callback.
 */
package app.chat.core.feature.conversation;

import org.json.JSONArray;

import app.sdk.core.network.api.ApiClient;

public interface RequestSender {
    void send(String userInput, JSONArray chatHistory, String systemMessage, ApiClient.ResultCallback callback);
}
