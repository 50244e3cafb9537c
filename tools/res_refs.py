#!/usr/bin/env python3
"""Resource references of the sources: per file, the R.<type>.<name> it names (R of com.bdxunyou.yikuo,
zyxd.ycm.live, com.jaltavel.baselibrary, zyxd.fish.chat; R.IdResources.x = R.id.x), the layouts it inflates and,
per view id, the view type the code casts it to or calls on it.
  res_refs.py            -> summary of every name per type
  res_refs.py --check    -> checks src/main/res against the code: missing names, ids of a file absent from the
                            layouts that file inflates, views of another type than the code wants."""
import os, re, sys, glob, collections, json
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
OURS = ('com.bdxunyou.yikuo', 'zyxd.ycm.live', 'com.jaltavel.baselibrary', 'zyxd.fish.chat')

def strip_comments(s):
    out, i, n = [], 0, len(s)
    while i < n:
        c = s[i]
        if s.startswith('//', i):
            j = s.find('\n', i); j = n if j < 0 else j
            out.append(' ' * (j - i)); i = j
        elif s.startswith('/*', i):
            j = s.find('*/', i + 2); j = n if j < 0 else j + 2
            out.append(re.sub(r'[^\n]', ' ', s[i:j])); i = j
        elif s.startswith('"""', i):
            j = s.find('"""', i + 3); j = n if j < 0 else j + 3
            out.append(s[i:j]); i = j
        elif c in '"\'':
            j = i + 1
            while j < n and s[j] != c and s[j] != '\n':
                j += 2 if s[j] == '\\' else 1
            out.append(s[i:j + 1]); i = j + 1
        else:
            out.append(c); i += 1
    return ''.join(out)

def ref_regex(text, pkg):
    """regex matching a reference to one of our R classes in this file; group 'type', 'name'"""
    imports = re.findall(r'^import\s+([\w.]+)(?:\s+as\s+(\w+))?', text, re.M)
    rnames = []
    own_r = pkg in OURS
    foreign_r = False
    for imp, alias in imports:
        if imp.endswith('.R') and imp[:-2] in OURS:
            rnames.append(alias or 'R'); own_r = True
        elif imp.endswith('.R'):
            foreign_r = True
    if foreign_r and not own_r:
        rnames = []
    elif own_r or not foreign_r:
        rnames.append('R')
    alts = ['(?:%s)\\.R' % '|'.join(p.replace('.', r'\.') for p in OURS)]
    alts += [r'(?<![\w.])%s' % re.escape(r) for r in set(rnames)]
    pat = r'(?:%s)\.(?P<type>IdResources|id|layout|mipmap|drawable|color|string|anim|style|raw|dimen)\.(?P<name>\w+)' % '|'.join(alts)
    extra = []
    for imp, alias in imports:
        if imp.endswith('.R.IdResources') or imp.endswith('.R.id'):
            extra.append(r'(?<![\w.])(?P<t2>%s)\.(?P<n2>\w+)' % (alias or imp.split('.')[-1]))
    return re.compile('|'.join([pat] + extra))

def scan_file(path):
    raw = open(path, encoding='utf-8', errors='replace').read()
    text = strip_comments(raw)
    m = re.search(r'^package\s+([\w.]+)', text, re.M)
    pkg = m.group(1) if m else ''
    rx = ref_regex(text, pkg)
    refs = []
    for m in rx.finditer(text):
        t = m.group('type') or 'id'
        n = m.group('name') or m.group(m.lastindex)
        if t == 'IdResources': t = 'id'
        refs.append((t, n, m.start(), m.end()))
    return text, pkg, refs

def all_files():
    for p in sorted(glob.glob(SRC + '/**/*', recursive=True)):
        if p.endswith(('.java', '.kt')) and 'R$' not in os.path.basename(p):
            yield p

# ---- view types --------------------------------------------------------------------------------
HELPER_TYPES = {'setText': 'TextView', 'text': 'TextView', 'setHint': 'TextView', 'setTextColor': 'TextView', 'setTextColorRes': 'TextView',
                'setImageResource': 'ImageView', 'setImageBitmap': 'ImageView', 'setImageDrawable': 'ImageView'}

def view_type(text, s, e):
    """type the code wants for the id reference text[s:e]"""
    before = text[max(0, s - 200):s]
    after = text[e:e + 80]
    m = re.search(r'(\w+)\s*(?:<\s*([\w.]+)\??\s*>)?\s*\(\s*(?:\w+\s*,\s*)?$', before)
    fn, generic = (m.group(1), m.group(2)) if m else (None, None)
    if generic:
        return generic
    if fn in HELPER_TYPES and re.match(r'\s*,', after):
        return HELPER_TYPES[fn]
    tail = re.match(r'\s*\)\s*(?:as\??\s*([\w.]+))?', after)
    if tail and tail.group(1):
        return tail.group(1)
    stmt = before[before.rfind(';') + 1:] if ';' in before else before.split('\n')[-1]
    m = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*[\w.]*(?:\(\s*\))?\s*\.?\s*\w+\s*\(\s*$', stmt)
    if m:
        return m.group(1)
    m = re.search(r'(?:^|[\s(,;{])([A-Z][\w.]*)(?:<[^>]*>)?\s+(\w+)\s*=\s*[\w.()]*?\w+\s*\(\s*$', stmt)
    if m:
        return m.group(1)
    m = re.search(r'(?:val|var)\s+\w+\s*:\s*([\w.]+)\??\s*=\s*[\w.()?]*?\w+\s*\(\s*$', stmt)
    if m:
        return m.group(1)
    m = re.search(r'(?:this\.)?(\w+)\s*=\s*[\w.()?]*?\w+\s*\(\s*$', stmt)
    if m:
        var = m.group(1)
        d = re.search(r'(?:^|[\s(,;])([A-Z][\w.]*)(?:<[^>]*>)?\s+%s\s*[;=,)]' % var, text, re.M) or \
            re.search(r'(?:va[lr])\s+%s\s*:\s*([\w.]+)' % var, text)
        if d:
            return d.group(1)
    return None

def id_use(text, s, e, n, vt):
    """line, receiver variable (x in x.findViewById(ref)), variable assigned, clicked?, text set?"""
    before = text[max(0, s - 200):s]
    after = text[e:e + 120]
    line = text.count('\n', 0, s) + 1
    m = re.search(r'([\w]+)\??\.(?:findViewById|getView)\s*(?:<[^>]*>)?\s*\(\s*$', before)
    recv = m.group(1) if m else None
    stmt = before.split('\n')[-1]
    m = re.search(r'(?:^|[\s(])(?:val|var|[A-Z][\w.<>]*)?\s*(?:this\.)?(\w+)\s*(?::\s*[\w.?]+)?\s*=\s*[^=;]*$', stmt)
    var = m.group(1) if m else None
    click = bool(re.search(r'\b\w*[Cc]lick\w*\s*\(\s*$', before)) \
        or bool(re.match(r'\s*\)\s*\??\.(setOnClickListener|setOnClick)', after)) or bool(re.search(r'case\s*$', before)) \
        or bool(re.match(r'\s*(,\s*R\.id\.\w+\s*)*->', after)) or bool(re.search(r'==\s*$', before))
    if var and not click:
        click = bool(re.search(r'\b%s\??\.(setOnClickListener|setOnClick)' % re.escape(var), text))
    settext = bool(re.search(r'(setText|text|setHint)\s*\(\s*$', before)) or bool(re.match(r'\s*\)\s*\)?\s*\??\.(setText|text\s*=)', after))
    if var and not settext:
        settext = bool(re.search(r'\b%s\??\.(setText\b|text\s*=|setHint)' % re.escape(var), text))
    return {'id': n, 'pos': s, 'line': line, 'type': vt, 'recv': recv, 'var': var, 'click': click, 'text': settext}

def resolve(simple, text, pkg):
    if not simple or simple in ('View', 'T'):
        return simple
    if '.' in simple:
        return simple
    m = re.search(r'^import\s+([\w.]+\.%s)\s*;?\s*$' % re.escape(simple), text, re.M)
    if m:
        return m.group(1)
    if os.path.exists(os.path.join(SRC, pkg.replace('.', '/'), simple + '.java')) or \
       os.path.exists(os.path.join(SRC, pkg.replace('.', '/'), simple + '.kt')):
        return pkg + '.' + simple
    return simple

def collect():
    files = {}
    for p in all_files():
        text, pkg, refs = scan_file(p)
        if not refs:
            continue
        rel = os.path.relpath(p, SRC)
        ids = collections.OrderedDict()
        uses = []
        for t, n, s, e in refs:
            if t == 'id':
                vt = view_type(text, s, e)
                if vt and (re.fullmatch(r'[A-Z0-9_]+', vt.split('.')[-1]) or vt.startswith('View.') or
                           vt in ('String', 'Int', 'Integer', 'Object', 'Boolean', 'Long', 'Any', 'T')):
                    vt = None
                vt = resolve(vt, text, pkg)
                ids.setdefault(n, [])
                if vt: ids[n].append(vt)
                uses.append(id_use(text, s, e, n, vt))
        files[rel] = {'refs': [(t, n, s) for t, n, s, e in refs], 'ids': ids, 'uses': uses,
                      'line': [text.count('\n', 0, s) + 1 for t, n, s, e in refs]}
    return files

# ---- check of src/main/res against the code -------------------------------------------------------
A = '{http://schemas.android.com/apk/res/android}'
SUPER = {'TextView': {'View'}, 'ImageView': {'View'}, 'EditText': {'TextView', 'View'}, 'Button': {'TextView', 'View'},
         'CheckBox': {'TextView', 'View', 'CompoundButton'}, 'LinearLayout': {'View', 'ViewGroup'},
         'FrameLayout': {'View', 'ViewGroup'}, 'RelativeLayout': {'View', 'ViewGroup'}, 'ScrollView': {'View', 'ViewGroup', 'FrameLayout'}}

def layout_views(name, seen=()):
    """id -> tag of every view in res/layout/name.xml (includes followed)"""
    import xml.etree.ElementTree as ET
    path = os.path.join(RES, 'layout', name + '.xml')
    if not os.path.exists(path):   # a layout alias (values: <item type="layout">@layout/other</item>)
        for f in glob.glob(RES + '/values*/*.xml'):
            m = re.search(r'<item\s+name="%s"\s+type="layout">@layout/(\w+)</item>' % re.escape(name), open(f).read())
            if m and name not in seen:
                return layout_views(m.group(1), seen + (name,))
        return None
    if name in seen:
        return None
    views = {}
    for el in ET.parse(path).iter():
        if el.tag == 'include':
            views.update(layout_views(el.get('layout').split('/')[-1], seen + (name,)) or {})
        i = el.get(A + 'id')
        if i:
            views.setdefault(i.split('/')[-1], el.tag)
    return views

def res_names():
    names = collections.defaultdict(set)
    for d in glob.glob(RES + '/*/'):
        t = os.path.basename(d.rstrip('/')).split('-')[0]
        for f in os.listdir(d):
            if t != 'values':
                names[t].add(f.split('.')[0])
    for f in glob.glob(RES + '/values*/*.xml'):
        x = open(f, encoding='utf-8').read()
        for t, n in re.findall(r'<(string|color|dimen|style|bool|integer)\s+name="([\w.]+)"', x):
            names[t].add(n)
        for n, t in re.findall(r'<item\s+name="(\w+)"\s+type="(\w+)"', x):
            names[t].add(n)
        for n in re.findall(r'<item\s+type="id"\s+name="(\w+)"', x):
            names['id'].add(n)
    for l in names['layout']:
        names['id'] |= set(layout_views(l) or {})
    return names

def check(files):
    problems = 0
    names = res_names()
    for f, d in sorted(files.items()):
        miss = sorted({'%s.%s' % (t, n) for t, n, s in d['refs'] if n not in names.get(t, ())})
        if miss:
            problems += len(miss); print('MISSING  %s: %s' % (f, ' '.join(miss)))
        lays = sorted({n for t, n, s in d['refs'] if t == 'layout'})
        if not lays or not d['ids']:
            continue
        views = {}
        for l in lays:
            views.update(layout_views(l) or {})
        absent = [i for i in d['ids'] if i not in views]
        if absent:
            print('ELSEWHERE %s: ids not in %s: %s' % (f, ' '.join(lays), ' '.join(absent)))
        for i, types in d['ids'].items():
            tag = views.get(i)
            for t in set(types):
                short = t.split('.')[-1] if t.startswith('android.') else t
                if tag and short != tag and short not in ('View',) and short not in SUPER.get(tag, ()) and \
                        not (short == 'ViewGroup' and tag.endswith('Layout')):
                    problems += 1; print('TYPE     %s: %s is <%s>, code wants %s' % (f, i, tag, t))
    print('%d problems' % problems)
    return problems

if __name__ == '__main__':
    files = collect()
    if '--check' in sys.argv:
        sys.exit(1 if check(files) else 0)
    if '--json' in sys.argv:
        json.dump(files, sys.stdout, indent=0); sys.exit()
    names = collections.defaultdict(set)
    for f in files.values():
        for t, n, s in f['refs']:
            names[t].add(n)
    for t in sorted(names):
        print(t, len(names[t]))
