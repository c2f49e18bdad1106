/*
 * Holds the Unity game object name and the method names that native results are delivered to
 * through UnitySendMessage.
 */
package com.zenmedor.game;

public class Config {
    public static String UnityLoginMethod = "OnLoginFinish";
    public static String UnityLogoutMethod = "OnLogout";
    public static String UnityPayMethod = "SuccessBuy";
    public static String UnityAdMethod = "SuccessReward";
    public static String UnityObject = "HuaweiManager";
}
