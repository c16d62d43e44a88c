package cn.sollevel.nativechannel.jsbridge;

public final class JsScriptBuilder {
    public static StringBuilder scriptBuilder(String jsFunction) {
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append(jsFunction);
    }
}
