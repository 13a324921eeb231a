package com.ym.waimai.module

//邀请好友详情
class IsInvitationEntity
