package com.mt.yssp;

/**
 * 配置信息
 *
 */
public class SourceConfig {

    public static String encodedNoticeUrl = "aHR0cHM6Ly9zaGFyZWNoYWluLnFxLmNvbS82OWM3YTNiYTA0ZDI2MDc0OWYwOTcxNzhkYTgxNGE4NQ";

    public static String siteListJson = """


            {
              "retCode":0,
              "retMSg":"成功",
              "data":[
              \t{
              \t\t"name":"腾讯视频",
              \t\t"id":"001",
              \t\t"url":"https://3g.v.qq.com/",
              \t\t"icon":"https://jmy-pic.baidu.com/0/pic/195351252_-913269095_-151552798.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"爱奇艺",
              \t\t"id":"002",
              \t\t"url":"https://m.iqiyi.com/",
              \t\t"icon":"https://pic3.iqiyipic.com/lequ/20220725/726bcf5e4ba248d48e1cf62754d0855a.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"优酷",
              \t\t"id":"003",
              \t\t"url":"https://www.youku.com/",
              \t\t"icon":"https://app-center.cdn.bcebos.com/appcenter/sts/pcfile/5464573284/81fd589f4403f78a7b6284a8ac149cac.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":".芒果TV",
              \t\t"id":"004",
              \t\t"url":"https://m.mgtv.com/home/",
              \t\t"icon":"https://gdown.baidu.com/appcenter/source/6575443844/b24dda7ef1fb1235ca9b2b2c9bfe11f3/res/mipmap-xxxhdpi-v4/mgtv_launcher.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"快看漫画",
              \t\t"id":"002",
              \t\t"url":"https://m.kuaikanmanhua.com/",
              \t\t"icon":"https://static3w.kuaikanmanhua.com/_nuxt/static-kkfront-mobile/image/logo.9fb4c38.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"哔哩哔哩",
              \t\t"id":"002",
              \t\t"url":"https://m.bilibili.com/?bsource=webtest",
              \t\t"icon":"https://gdown.baidu.com/appcenter/source/816214945/cd7b2b6b82d269e6c050d9c323814d80/res/CGK.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"B站漫画",
              \t\t"id":"002",
              \t\t"url":"https://manga.bilibili.com/m",
              \t\t"icon":"https://s1.hdslb.com/bfs/manga-static/manga-mobile/static/img/827fd99e14bb260.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"腾讯动漫",
              \t\t"id":"002",
              \t\t"url":"https://m.ac.qq.com/",
              \t\t"icon":"https://app-center.cdn.bcebos.com/appcenter/sts/pcfile/5853154084/57ab3abdec2c0f6f656e64faba6c100e.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"微博动漫",
              \t\t"id":"002",
              \t\t"url":"https://m.kuaikanmanhua.com/",
              \t\t"icon":"https://css99tel.cdndm5.com/v202401221052/dm5/images/dlnew/AppIcon.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"知音漫客",
              \t\t"id":"002",
              \t\t"url":"https://m.zymk.cn/",
              \t\t"icon":"https://m.zymk.cn/static/images/default/river/zymk_topbar_icon.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"漫客栈",
              \t\t"id":"002",
              \t\t"url":"https://m.mkzhan.com/",
              \t\t"icon":"https://gdown.baidu.com/img/0/512_512/78cd52686994e5a613edc1c8ae29a1db.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"动漫屋",
              \t\t"id":"002",
              \t\t"url":"https://m.dm5.com/",
              \t\t"icon":"https://css99tel.cdndm5.com/v202401221052/dm5/images/dlnew/AppIcon.png",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"B站漫画",
              \t\t"id":"002",
              \t\t"url":"https://m.kuaikanmanhua.com/",
              \t\t"icon":"https://stati",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t},
              \t{
              \t\t"name":"B站漫画",
              \t\t"id":"002",
              \t\t"url":"https://m.kuaikanmanhua.com/",
              \t\t"icon":"https://stati",
              \t\t"score":{\t
              \t\t\t"Chinese":"90",
              \t\t\t"Math":"80"
              \t\t  }
              \t}
              ]\s\s
            }


            """;

    public static String configJson = """

            {
                "sites": {
                    "default": 1,
                    "data": [
                        {
                            "key": "量子资源",
                            "name": "量子资源",
                            "api": "http://cj.lziapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 1
                        },
                        {
                            "key": "非凡资源",
                            "name": "非凡资源",
                            "api": "http://www.ffzy.tv/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "https://ffzyplayer.com/?url=",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 2
                        },
                        {
                            "key": "无音影视",
                            "name": "无音影视",
                            "api": "https://hhzyapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 3
                        },
                        {
                            "key": "快车资源",
                            "name": "快车资源",
                            "api": "https://caiji.kczyapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 4
                        },
                        {
                            "key": "无尽资源",
                            "name": "无尽资源",
                            "api": "https://api.wujinapi.me/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 5
                        },
                        {
                            "key": "天空影院",
                            "name": "天空影院",
                            "api": "https://api.tiankongapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 6
                        },
                        {
                            "key": "卧龙资源",
                            "name": "卧龙资源",
                            "api": "https://collect.wolongzyw.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 7
                        },
                        {
                            "key": "影图影视",
                            "name": "影图影视",
                            "api": "https://cj.vodimg.top/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 8
                        },
                        {
                            "key": "虎牙影视",
                            "name": "虎牙影视",
                            "api": "https://www.huyaapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 9
                        },
                        {
                            "key": "飞速资源",
                            "name": "飞速资源",
                            "api": "https://www.feisuzyapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 10
                        },
                        {
                            "key": "ikun资源",
                            "name": "ikun资源",
                            "api": "https://ikunzyapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 11
                        },
                        {
                            "key": "U酷影视",
                            "name": "U酷影视",
                            "api": "https://api.ukuapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 12
                        },
                        {
                            "key": "映迷影院",
                            "name": "映迷影院",
                            "api": "https://www.inmi.app/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 13
                        },
                        {
                            "key": "天空影视",
                            "name": "天空影视",
                            "api": "https://api.tiankongapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 14
                        },
                        {
                            "key": "易看资源",
                            "name": "易看资源",
                            "api": "https://api.yikanapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 15
                        },
                        {
                            "key": "百度云影视",
                            "name": "百度云影视",
                            "api": "https://api.apibdzy.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 16
                        },
                        {
                            "key": "忆梦资源",
                            "name": "忆梦资源",
                            "api": "http://anltv.cn/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 17
                        },
                        {
                            "key": "光速影视",
                            "name": "光速影视",
                            "api": "https://api.guangsuapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 18
                        },
                        {
                            "key": "大漠影视",
                            "name": "大漠影视",
                            "api": "https://damozy.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 19
                        },
                        {
                            "key": "闪电资源",
                            "name": "闪电资源",
                            "api": "http://sdzyapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 20
                        },
                        {
                            "key": "奇虎影视",
                            "name": "奇虎影视",
                            "api": "https://caiji.qhzyapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 21
                        },
                        {
                            "key": "红牛资源",
                            "name": "红牛资源",
                            "api": "https://www.hongniuzy2.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 22
                        },
                        {
                            "key": "CK影视",
                            "name": "CK影视",
                            "api": "https://ckzy.me/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 23
                        },
                        {
                            "key": "快餐影视",
                            "name": "快餐影视",
                            "api": "https://caiji.kczyapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 23
                        },
                        {
                            "key": "极速影视",
                            "name": "极速影视",
                            "api": "https://jszyapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 23
                        },
                        {
                            "key": "爱坤影视",
                            "name": "爱坤影视",
                            "api": "https://ikunzyapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 23
                        },
                        {
                            "key": "快看影视",
                            "name": "快看影视",
                            "api": "https://kuaikan-api.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 23
                        },
                        {
                            "key": "快云影视",
                            "name": "快云影视",
                            "api": "https://www.kuaiyunzy.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 23
                        },
                        {
                            "key": "索尼影视",
                            "name": "索尼影视",
                            "api": "https://suoniapi.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 23
                        },
                        {
                            "key": "熊掌影视",
                            "name": "熊掌影视",
                            "api": "https://xzcjz.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 23
                        },
                        {
                            "key": "则奇影视",
                            "name": "则奇影视",
                            "api": "https://api.zeqaht.com/api.php/provide/vod/",
                            "download": "",
                            "playUrl": "",
                            "group": "默认",
                            "status": true,
                            "isActive": true,
                            "type": 1,
                            "id": 23
                        }
                    ]
                },
                "iptv": {
                    "default": 1,
                    "data": [
                        {
                            "name": "龙门直播",
                            "url": "http://live.lotics.com",
                            "epg": "http://epg.112114.xyz",
                            "isActive": true,
                            "id": 1
                        },
                        {
                            "name": "Alpha直播",
                            "url": "https://ghproxy.com/https://raw.githubusercontent.com/example-user/0/main/tvlive.txt",
                            "epg": "http://epg.112114.xyz",
                            "isActive": true,
                            "id": 2
                        },
                        {
                            "name": "多多直播",
                            "url": "https://yydsys.top/duo/txt/v.txt",
                            "epg": "http://epg.112114.xyz",
                            "isActive": true,
                            "id": 3
                        },
                        {
                            "name": "Beta直播",
                            "url": "http://live-b.example/live.txt",
                            "epg": "http://epg.112114.xyz",
                            "isActive": true,
                            "id": 4
                        },
                        {
                            "name": "Gamma直播",
                            "url": "http://live-c.example:81/Cat/tv/live.txt",
                            "epg": "http://epg.112114.xyz",
                            "isActive": true,
                            "id": 5
                        }
                    ]
                },
                "analyzes": {
                    "default": 1,
                    "data": [
                        {
                            "name": "虾米",
                            "url": "https://jx.xmflv.com/?url=",
                            "isActive": true,
                            "id": 1
                        },
                        {
                            "name": "777",
                            "url": "https://jx.m3u8.tv/jiexi/?url=",
                            "isActive": true,
                            "id": 2
                        },
                        {
                            "name": "BL",
                            "url": "https://svip.bljiex.cc/?v=",
                            "isActive": true,
                            "id": 3
                        },
                        {
                            "name": "json",
                            "url": "http://pandown.pro/app/kkdy.php?url=",
                            "isActive": true,
                            "id": 4
                        },
                        {
                            "name": "诺讯",
                            "url": "https://www.nxflv.com/?url=",
                            "isActive": true,
                            "id": 5
                        },
                        {
                            "name": "夜幕",
                            "url": "https://www.yemu.xyz/?url=",
                            "isActive": true,
                            "id": 6
                        },
                        {
                            "name": "战狼",
                            "url": "https://jx.zhanlangbu.com/?url=",
                            "isActive": true,
                            "id": 7
                        }
                    ]
                }
            }
            \t""";
}
