// Stand-in of the programs' API server: the H5 page (index.html) the app's WebViews load and call into.
package apiserver;

/**
 * One plain page for index.html#/contrast-native and #/echarts-line. The app calls, after load:
 * setContentText(cars, {selected, type, hasAdd}) with the News/CarPara or CarPara2 reply
 * (an array of car types, each {SeriesId,SeriesName,kuanId,kuanName,price,params:[{name,value}]}), and
 * init({data: ...}) with the News/SaleChart reply ({SeriesName, rows:[{MonthText, SaleCount}]}).
 * Buttons call the native bridge "android": xunDiJia, jiaDuiBi, quDuiBi, deleteParams (each with a car as JSON).
 */
final class H5Page {
    private H5Page() {}

    static String html() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>H5</title>"
            + "<style>body{font-family:sans-serif;margin:8px}table{border-collapse:collapse}td,th{border:1px solid #ccc;padding:4px;font-size:13px}"
            + "button{margin:2px}</style></head><body><div id=\"app\">...</div><script>\n"
            + "function el(t,x){var e=document.createElement(t);if(x!=null)e.textContent=x;return e;}\n"
            + "function call(f,car){if(window.android&&window.android[f])window.android[f](JSON.stringify(car));}\n"
            + "function setContentText(cars,opt){opt=opt||{};cars=cars||[];var app=document.getElementById('app');app.innerHTML='';\n"
            + " var sel=String(opt.selected||'').split(','),t=el('table'),h=el('tr');h.appendChild(el('th','')); var names=[];\n"
            + " cars.forEach(function(c){var th=el('th',(c.SeriesName||'')+' '+(c.kuanName||''));if(sel.indexOf(String(c.kuanId))>=0)th.style.background='#fee';\n"
            + "  th.appendChild(el('br'));[['xunDiJia','询底价'],['jiaDuiBi','加对比'],['deleteParams','删除']].forEach(function(b){\n"
            + "   if(b[0]=='jiaDuiBi'&&!opt.hasAdd&&opt.type==1)return;var x=el('button',b[1]);x.onclick=function(){var m={SeriesId:c.SeriesId,SeriesName:c.SeriesName,kuanId:c.kuanId,kuanName:c.kuanName,name:c.kuanName,price:c.price};\n"
            + "   call(b[0],m);if(b[0]=='deleteParams'){cars=cars.filter(function(y){return y!==c});setContentText(cars,opt);}};th.appendChild(x);});h.appendChild(th);\n"
            + "  (c.params||[]).forEach(function(p){if(names.indexOf(p.name)<0)names.push(p.name);});});\n"
            + " t.appendChild(h);var pr=el('tr');pr.appendChild(el('td','价格'));cars.forEach(function(c){pr.appendChild(el('td',c.price));});t.appendChild(pr);\n"
            + " names.forEach(function(n){var r=el('tr');r.appendChild(el('td',n));cars.forEach(function(c){var v='-';(c.params||[]).forEach(function(p){if(p.name==n)v=p.value;});r.appendChild(el('td',v));});t.appendChild(r);});\n"
            + " app.appendChild(t);var go=el('button','去对比');go.onclick=function(){call('quDuiBi',{});};app.appendChild(go);}\n"
            + "function init(o){var d=(o&&o.data)||{},rows=d.rows||[],app=document.getElementById('app');app.innerHTML='';\n"
            + " app.appendChild(el('h3',d.SeriesName||''));var max=1;rows.forEach(function(r){max=Math.max(max,+r.SaleCount||0);});\n"
            + " var w=300,hh=150,pts=rows.map(function(r,i){return (rows.length>1?i*w/(rows.length-1):0)+','+(hh-(+r.SaleCount||0)*hh/max);}).join(' ');\n"
            + " var svg='<svg width=\"'+w+'\" height=\"'+hh+'\"><polyline fill=\"none\" stroke=\"#36c\" stroke-width=\"2\" points=\"'+pts+'\"/></svg>';\n"
            + " app.insertAdjacentHTML('beforeend',svg);var t=el('table');rows.forEach(function(r){var tr=el('tr');tr.appendChild(el('td',r.MonthText));tr.appendChild(el('td',r.SaleCount));t.appendChild(tr);});app.appendChild(t);}\n"
            + "</script></body></html>";
    }
}
