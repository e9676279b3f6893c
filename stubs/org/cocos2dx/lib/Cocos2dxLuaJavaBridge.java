// Stand-in for the Cocos2d-x engine's Java-to-Lua bridge; the engine and the game's Lua scripts are not here.
// It keeps each call it is handed, in order, where a test can read it.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    /** Each call: {Lua function name, value}. */
    public static final List<String[]> calls = new ArrayList<String[]>();

    /**
     * Unlike the engine's native method, which runs the named Lua global function and returns its
     * result, this stub runs no Lua, only appends the pair to calls and always returns 0.
     */
    public static synchronized int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        calls.add(new String[]{luaFunctionName, value});
        return 0;
    }
}
