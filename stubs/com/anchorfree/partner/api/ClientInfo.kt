// Stand-in for the VPN SDK's ClientInfo: the backend URLs and carrier id.
package com.anchorfree.partner.api

class ClientInfo private constructor(val urls: List<String>, val carrierId: String?) {

    class Builder {
        private val urls = mutableListOf<String>()
        private var carrierId: String? = null

        fun addUrl(url: String) = apply { urls.add(url) }

        fun carrierId(id: String) = apply { carrierId = id }

        fun build() = ClientInfo(urls.toList(), carrierId)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
