/*
 * Stand-in for the host game's channel framework: tells the game that the account logged out.
 */
package prj.chameleon.channelapi;

public interface IAccountActionListener {
    void onAccountLogout();
}
