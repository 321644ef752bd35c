// Stand-in for the VPN SDK's signed-in user.
package com.anchorfree.partner.api.response

class User
