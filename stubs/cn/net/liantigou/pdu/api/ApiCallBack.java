/*
 * Stand-in for the maker's framework, which no registry serves: the callback of an Api request.
 */
package cn.net.liantigou.pdu.api;

public interface ApiCallBack {
    void onResponse(String response, boolean isServer);

    void onError(String error);
}
