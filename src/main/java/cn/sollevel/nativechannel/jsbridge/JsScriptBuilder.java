/*
 * Seeds a StringBuilder with a script prefix that the result tasks extend.
 */
package cn.sollevel.nativechannel.jsbridge;

public final class JsScriptBuilder {
    public static StringBuilder scriptBuilder(String jsFunction) {
        return new StringBuilder(jsFunction);
    }
}
