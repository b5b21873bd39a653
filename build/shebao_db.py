#!/usr/bin/env python3
"""Builds src/main/assets/shebao.db, the database that MyDatabase opens with createFromAsset, and the
news articles that its rows link to (stubs/server/files/<host>/<path>, JSON arrays of paragraphs,
served by the stand-in server). Run by hand after a change here: python3 build/shebao_db.py

The tables are the ones Room creates for NewsEntity, PolicyEntity and VideoEntity (version 1), and
IDENTITY_HASH is the hash Room checks; both are copied from kapt's MyDatabase_Impl
(target/generated-sources/kapt/compile/.../db/MyDatabase_Impl.java): change them with the entities.
"""
import json, os, sqlite3

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
DB = os.path.join(ROOT, 'src/main/assets/shebao.db')
FILES = os.path.join(ROOT, 'stubs/server/files')

SCHEMA = [
    "CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` TEXT NOT NULL, `status` INTEGER NOT NULL, `classify` TEXT NOT NULL, `title` TEXT NOT NULL, `date` TEXT, `content` TEXT NOT NULL, `hot` INTEGER NOT NULL, `view` INTEGER NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `policy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `city` TEXT NOT NULL, `content` TEXT NOT NULL)",
    "CREATE TABLE IF NOT EXISTS `video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` TEXT NOT NULL, `status` INTEGER NOT NULL, `title` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `like` INTEGER NOT NULL, `view` INTEGER NOT NULL)",
    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
]
IDENTITY_HASH = 'c733a98f3c14a7573d9a6dde419f61c9'

ARTICLE_HOST = 'content.example'
# classify -> [(title, paragraphs)]
NEWS = {
    '社保知识': [
        ('社会保险包括哪几种？', ['社会保险通常包括养老保险、医疗保险、失业保险、工伤保险和生育保险。',
                         '其中养老、医疗和失业保险由单位和个人共同缴费，工伤保险由单位缴费。']),
        ('社保断缴会有什么影响？', ['断缴期间发生的医疗费用一般不能报销，恢复缴费后可能有等待期。',
                           '养老保险按累计缴费年限计算，断缴会减少累计年限。']),
        ('灵活就业人员怎样参保？', ['灵活就业人员可以个人身份参加职工养老保险和医疗保险。',
                           '参保手续一般在户籍地或居住地的社保经办机构办理，也可以在线上办理。']),
    ],
    '社保问答': [
        ('换工作后社保怎么转移？', ['新单位为职工办理参保后，可申请转移养老保险关系。',
                           '跨省转移可通过国家社会保险公共服务平台在线申请。']),
        ('社保卡丢了怎么办？', ['先通过服务热线或线上渠道办理挂失，防止被他人使用。',
                          '挂失后携带身份证到服务网点申请补卡。']),
        ('退休时缴费不满15年怎么办？', ['可以延长缴费至满15年，或按规定一次性补缴。',
                              '具体办法以当地社保经办机构的规定为准。']),
    ],
    '政策法规': [
        ('社会保险法的主要内容', ['社会保险法规定了各项社会保险的参保范围、缴费和待遇。',
                           '用人单位应当自用工之日起三十日内为职工办理社会保险登记。']),
        ('工伤保险条例要点', ['职工在工作时间和工作场所内因工作原因受到伤害的，应当认定为工伤。',
                         '工伤认定申请一般应在事故发生之日起规定时限内提出。']),
        ('失业保险金领取条件', ['领取失业保险金需按规定参加失业保险并缴费满一年。',
                           '非因本人意愿中断就业，并已办理失业登记、有求职要求。']),
    ],
    '办理指南': [
        ('如何查询个人社保缴费记录？', ['可通过社保服务网站、手机应用或服务网点查询缴费记录。',
                              '查询时需准备本人身份证件和社保卡。']),
        ('医保异地就医备案流程', ['在参保地医保部门或线上平台提交异地就医备案申请。',
                           '备案成功后，在就医地定点医疗机构可以直接结算。']),
        ('养老金领取资格认证怎么办？', ['领取养老金的人员每年需进行一次资格认证。',
                              '可以通过手机应用的人脸识别完成，也可以到服务网点办理。']),
    ],
    '住房公积金': [
        ('住房公积金可以提取做什么？', ['购买、建造、翻建、大修自住住房时可以提取住房公积金。',
                              '支付房租、偿还住房贷款本息时也可以按规定提取。']),
        ('公积金贷款需要什么条件？', ['申请人需连续足额缴存住房公积金满规定期限。',
                             '贷款额度与缴存余额、还款能力和房屋价格有关。']),
        ('离职后公积金怎么处理？', ['离职后公积金账户会被封存，到新单位后可以转移接续。',
                           '符合条件的，也可以申请提取账户余额。']),
    ],
}
# The two banner articles of NewsListFragment (host content.example) and NewsListFragment_two (content-cdn.example).
BANNER = {
    'app-static/2022-11-09/T44XSUYyyNgdDx8R.json': ['“隔离险”是一种短期保险，在被保险人被要求隔离时按约定给付津贴。',
                                                    '投保前应看清保障范围、等待期和免责条款。'],
    'app-static/2022-11-09/WKKS9ZashN5t3Ej7.json': ['住房公积金可用于购房、租房、偿还房贷等住房消费。',
                                                    '办理提取或贷款时，请以当地住房公积金管理中心的规定为准。'],
}

CITIES = ['北京', '上海', '深圳', '广州', '杭州', '成都', '天津', '重庆', '南京', '武汉', '长沙']
# PolicyActivity's types: 0 car, 1 house, 2 school, 3 aged
POLICIES = {
    0: '{c}买车政策：购车上牌、购置税减免和新能源汽车补贴等以{c}交通与商务部门的最新公告为准，购车前请确认本人购车资格。',
    1: '{c}买房政策：购房资格、首付比例和贷款利率以{c}住房和城乡建设部门的最新规定为准；公积金贷款请咨询{c}住房公积金管理中心。',
    2: '{c}上学政策：义务教育阶段入学按户籍和居住证明划片就近入学，随迁子女入学材料以{c}教育部门当年公布的要求为准。',
    3: '{c}养老政策：退休人员按月领取基本养老金，每年需完成一次领取资格认证；养老服务补贴以{c}民政部门的规定为准。',
}

VIDEOS = [
    ('社保卡怎么激活', 'app-static/video/1.jpg', 'app-static/video/1.mp4', 12, 340),
    ('手机上查询社保缴费', 'app-static/video/2.jpg', 'app-static/video/2.mp4', 30, 820),
    ('异地就医备案演示', 'app-static/video/3.jpg', 'app-static/video/3.mp4', 7, 150),
]


def write_article(host, path, paragraphs):
    out = os.path.join(FILES, host, path)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w', encoding='utf-8') as f:
        json.dump(paragraphs, f, ensure_ascii=False)


def main():
    if os.path.exists(DB):
        os.remove(DB)
    db = sqlite3.connect(DB)
    for sql in SCHEMA:
        db.execute(sql)
    db.execute('INSERT INTO room_master_table (id, identity_hash) VALUES (42, ?)', (IDENTITY_HASH,))
    n = 0
    for classify, items in NEWS.items():
        for title, paragraphs in items:
            n += 1
            path = 'app-static/news/%d.json' % n
            write_article(ARTICLE_HOST, path, paragraphs)
            db.execute('INSERT INTO news (createTime, status, classify, title, date, content, hot, view) '
                       'VALUES (?, 1, ?, ?, ?, ?, ?, ?)',
                       ('2022-11-09 10:00:00', classify, title, '2022-11-09',
                        'http://%s/%s' % (ARTICLE_HOST, path), 100 + 37 * n, 200 + 53 * n))
    for path, paragraphs in BANNER.items():
        for host in (ARTICLE_HOST, 'content-cdn.example'):
            write_article(host, path, paragraphs)
    for ptype, text in POLICIES.items():
        for city in CITIES:
            db.execute('INSERT INTO policy (type, city, content) VALUES (?, ?, ?)', (ptype, city, text.format(c=city)))
    for title, cover, video, like, view in VIDEOS:
        db.execute('INSERT INTO video (createTime, status, title, coverUrl, videoUrl, `like`, view) VALUES (?, 1, ?, ?, ?, ?, ?)',
                   ('2022-11-09 10:00:00', title, 'http://%s/%s' % (ARTICLE_HOST, cover),
                    'http://%s/%s' % (ARTICLE_HOST, video), like, view))
    # Room compares this with MyDatabase's version before it opens the copy
    db.execute('PRAGMA user_version = 1')
    db.commit()
    db.execute('VACUUM')
    db.close()


if __name__ == '__main__':
    main()
