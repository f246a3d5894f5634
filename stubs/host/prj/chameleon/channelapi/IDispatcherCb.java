/*
 * Stand-in for the host game's channel framework: the callback that carries a result code and
 * its JSON back to the game.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
