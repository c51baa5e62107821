#!/usr/bin/env python3
"""Writes the files stubs/firebase/database.json implies (run from the repository root):
firebase/storage/Templates/<category>/<n>.zip (<n>.json + its pictures), Fonts/<family>.zip
(<family>/<file>, placeholders), Models/bg_eraser_model.tflite (placeholder), and the pictures the
media host serves from stubs/media/<path>. Every picture is one solid shape in its own colour."""
import colorsys, io, json, os, shutil, struct, zlib, zipfile

ROOT = os.path.dirname(os.path.abspath(__file__))
STORAGE, MEDIA = os.path.join(ROOT, 'firebase/storage'), os.path.join(ROOT, 'media')
HOST = 'https://media-bucket.example/ThumbnailMaker/'
FONTS = [('Aileron', 'Aileron-Heavy', 'Aileron-Heavy.otf', 'Aileron-Black.otf'),  # the app opens Heavy as Black
         ('Anton', 'Anton-Regular', 'Anton-Regular.ttf', 'Anton-Regular.ttf'),
         ('Bebas Neue', 'BebasNeue-Regular', 'BebasNeue-Regular.ttf', 'BebasNeue-Regular.ttf'),
         ('Montserrat', 'Montserrat-Bold', 'Montserrat-Bold.ttf', 'Montserrat-Bold.ttf'),
         ('Oswald', 'Oswald-Medium', 'Oswald-Medium.ttf', 'Oswald-Medium.ttf')]
hue = [0.0]


def colour():
    hue[0] = (hue[0] + 0.618034) % 1
    return tuple(int(c * 255) for c in colorsys.hsv_to_rgb(hue[0], 0.65, 0.9))


def png(rgb, shape='round', w=48, h=48):
    rows = b''
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            if shape == 'circle':
                inside = (x - w / 2 + .5) ** 2 / (w / 2) ** 2 + (y - h / 2 + .5) ** 2 / (h / 2) ** 2 <= 1
            elif shape == 'round':
                r = min(w, h) // 5
                cx, cy = min(max(x, r), w - 1 - r), min(max(y, r), h - 1 - r)
                inside = (x - cx) ** 2 + (y - cy) ** 2 <= r * r
            else:
                inside = True
            row += bytes(rgb) + bytes([255 if inside else 0])
        rows += bytes(row)
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def zwrite(z, name, data):
    z.writestr(zipfile.ZipInfo(name, (2024, 1, 1, 0, 0, 0)), data, zipfile.ZIP_DEFLATED)


def media(path, rgb, shape='round', w=48, h=48):
    write(os.path.join(MEDIA, path), png(rgb, shape, w, h))


def rect(x, y, w, h):
    return {'x': x, 'y': y, 'width': w, 'height': h}


def template(category, n, size):
    """One template: full-canvas background, a sticker and a title; its thumbnail goes to the media host."""
    (w, h), bg, sticker = size, colour(), colour()
    family, name, key, _ = FONTS[template.count % len(FONTS)]
    template.count += 1
    doc = {'document': {'objects': {'view': {'rect': rect(0, 0, w, h), 'subviews': {
        'imageView': [
            {'id': 'background', 'rect': rect(0, 0, w, h), 'layerIndex': 0, 'contentMode': 'scaleAspectFill', 'image': 'background'},
            {'id': 'sticker', 'rect': rect(w * 0.6, h * 0.2, w * 0.3, w * 0.3), 'angle': 10, 'layerIndex': 1,
             'contentMode': 'scaleAspectFit', 'image': 'sticker'}],
        'label': [{'id': 'title', 'rect': rect(w * 0.05, h * 0.6, w * 0.6, h * 0.2), 'layerIndex': 2,
                   'text': '%s %d' % (category.split('/')[-1], n), 'textAlignment': 'left',
                   'color': {'alpha': 1, 'red': 1, 'green': 1, 'blue': 1}, 'fontDescription': {'family': family, 'name': name},
                   'borderWidth': 0.04, 'borderColor': {'alpha': 1, 'red': 0, 'green': 0, 'blue': 0}}]}}},
        'customFonts': {'array': [{'string': name, 'key': key}]}}}
    scale = 128 / max(w, h)
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, 'w') as z:
        zwrite(z, '%d.json' % n, json.dumps(doc, indent=1))
        zwrite(z, 'background.png', png(bg, 'rect', round(w * scale), round(h * scale)))
        zwrite(z, 'sticker.png', png(sticker, 'circle', 48, 48))
    write(os.path.join(STORAGE, 'Templates', category, '%d.zip' % n), buf.getvalue())
    media('%s/Thumbnails/%d.png' % (category, n), bg, 'round', round(w * scale / 2), round(h * scale / 2))


template.count = 0


def main():
    db = json.load(open(os.path.join(ROOT, 'firebase/database.json')))
    for d in (STORAGE, MEDIA):
        shutil.rmtree(d, ignore_errors=True)
    data = db['androidCategoriesData']
    for c in data['Categories'].values():
        media('%s/Icon/%s.png' % (c['name'], c['name'].lower()), colour(), 'circle', 32, 32)
        for n in range(1, c['count'] + 1):
            template(c['name'], n, (1280, 720))
    names = {c['name']: c['count'] for c in data['Categories'].values()}
    for row in data['topPlaceCategories'].values():
        assert all(1 <= n <= names[k] for k, n in row['list'].items()) and row['count'] <= len(row['list'])
    for k, n in db['config']['android']['Popular'].items():
        assert 1 <= n <= names[k]
    for logo in data['Logos'].values():
        for n in range(1, logo['count'] + 1):
            template('Logos/' + logo['name'], n, (1000, 1000))
    for node, size in (('YouTubePosts', (1080, 1080)), ('YouTubeStories', (1080, 1920))):
        for n in range(1, db[node]['count'] + 1):
            template(db[node]['name'], n, size)
    for s in db['Stickers'].values():
        for n in range(1, s['counts'] + 1):
            media('Stickers/%s/%s%d.png' % (s['name'], s['name'].replace(' ', '_'), n), colour(), 'circle', 64, 64)
    for b in db['Backgrounds'].values():
        if b['name'] == 'Colors':
            continue
        for n in range(1, b['counts'] + 1):
            rgb, file = colour(), b['name'].replace(' ', '_') + str(n)
            media('Backgrounds/%s/%s.png' % (b['name'], file), rgb, 'rect', 128, 72)
            media('Backgrounds/%s/Thumbnails/%s_thumb.png' % (b['name'], file), rgb, 'round', 48, 48)
    for p in db['PremiumSlider'].values():
        media(p['imgUrl'][len(HOST):], colour(), 'round', 160, 90)
    for family, _, _, file in FONTS:
        buf = io.BytesIO()
        with zipfile.ZipFile(buf, 'w') as z:
            # a copy of a font this machine has, under the family's file name
            zwrite(z, '%s/%s' % (family, file), open('/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf', 'rb').read())
        write(os.path.join(STORAGE, 'Fonts', family + '.zip'), buf.getvalue())
    write(os.path.join(STORAGE, 'Models/bg_eraser_model.tflite'),
          b'Placeholder for the background eraser model: MLCropAsyncTask cuts out without it.\n')


main()
