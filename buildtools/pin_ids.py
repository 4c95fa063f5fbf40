#!/usr/bin/env python3
"""Build step: pins every resource that the given res folders define to its number in the committed R.java.

Usage: pin_ids.py R.java OUT_RES [EXTRA_RES ...]
EXTRA_RES folders (library resources) are copied into OUT_RES first. Writes OUT_RES/values/public.xml and
OUT_RES/values/ids.xml (every id that a layout or menu creates with @+id, so that public.xml may name it).
Resources that R.java does not hold are left to aapt.
"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

r_java, out = sys.argv[1], sys.argv[2]
for extra in sys.argv[3:]:
    if os.path.isdir(extra):
        shutil.copytree(extra, out, dirs_exist_ok=True)

numbers = {}
kind = None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+) = (-?\d+);', line)
    if m and kind != 'styleable':
        numbers[(kind, m.group(1))] = int(m.group(2))

defined = set()
ids = set()
VALUE_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
               'integer': 'integer', 'attr': 'attr', 'string-array': 'array', 'integer-array': 'array', 'array': 'array',
               'plurals': 'plurals', 'drawable': 'drawable'}
for folder in sorted(os.listdir(out)):
    path = os.path.join(out, folder)
    base = folder.split('-')[0]
    for name in sorted(os.listdir(path)):
        file = os.path.join(path, name)
        if base != 'values':
            defined.add((base, name.split('.')[0]))
            if name.endswith('.xml'):
                ids.update(re.findall(r'@\+id/(\w+)', open(file, encoding='utf-8').read()))
            continue
        if name in ('public.xml', 'ids.xml'):
            continue
        for el in ET.parse(file).getroot().iter():
            rname = el.get('name')
            if rname is None:
                continue
            if el.tag == 'item' and el.get('type'):
                defined.add((el.get('type'), rname))
            elif el.tag in VALUE_TYPES and not rname.startswith('android:'):
                defined.add((VALUE_TYPES[el.tag], rname))

values = os.path.join(out, 'values')
os.makedirs(values, exist_ok=True)
with open(os.path.join(values, 'ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name in sorted(ids - {name for kind, name in defined if kind == 'id'}):
        f.write('    <item type="id" name="%s"/>\n' % name)
    f.write('</resources>\n')
defined.update(('id', name) for name in ids)
with open(os.path.join(values, 'public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined):
        number = numbers.get((kind, name.replace('.', '_')))
        if number is not None:
            f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, number))
    f.write('</resources>\n')
